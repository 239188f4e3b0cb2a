/*
 * Wraps one city entry of the zone list as a tree node; TYPE_CITY equals CityProvider's default
 * view type.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.service.vo.ZoneListResp
import com.chad.library.adapter.base.entity.node.BaseNode

class CityNode(
    val node: ZoneListResp.Node,
    override val childNode: MutableList<BaseNode>? = null,
) : BaseNode() {
    companion object {
        const val TYPE_CITY = 1
    }
}
