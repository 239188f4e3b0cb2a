/*
 * Tree node for a zone heading in the change-configuration list; its view type 0 keeps it apart
 * from ChooseConfigNode's 1.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import com.chad.library.adapter.base.entity.node.BaseNode

class ZoneTitleNode(val wrap: GetUpOrDownEquipmentListResp.Wrap, override val childNode: MutableList<BaseNode>?) : BaseNode() {

    companion object {
        const val ITEM_TYPE = 0
    }
}
