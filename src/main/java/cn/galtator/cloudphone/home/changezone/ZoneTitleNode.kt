/*
 * Tree node for a zone header that holds its child nodes; TYPE_ZONE equals ZoneTitleProvider's
 * default view type.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.service.vo.ZoneListResp
import com.chad.library.adapter.base.entity.node.BaseNode

class ZoneTitleNode(
    val zone: ZoneListResp.Zone,
    override val childNode: MutableList<BaseNode>?,
) : BaseNode() {
    companion object {
        const val TYPE_ZONE = 0
    }
}
