/*
 * Tree node for one selectable configuration in the change-configuration list; it holds that
 * config's data and optional children, under view type 1.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import com.chad.library.adapter.base.entity.node.BaseNode

class ChooseConfigNode(val configVo: GetUpOrDownEquipmentListResp.Wrap.UpOrDownGoodsConfigVo, override val childNode: MutableList<BaseNode>? = null) : BaseNode() {
    companion object {
        const val ITEM_TYPE = 1
    }
}
