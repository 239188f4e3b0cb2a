package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.databinding.ItemChooseConfigBinding

class ConfigAdapter(
    currConfigResp: GetUpOrDownEquipmentResp?,
    cityItemClicker: ((ItemChooseConfigBinding, ZoneItemNode) -> Unit)? = null,
) : BaseNodeAdapter() {

    init {
        J0(ZoneTitleProvider(currConfigResp))
        J0(ZoneItemProvider(currConfigResp, cityItemClicker))
    }

    /**
     * Titles map to type 0 and items to 1. Any other node class, or an out-of-range position
     * through getOrNull, gives -1 instead of throwing.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data.getOrNull(position)) {
            is ZoneTitleNode -> 0
            is ZoneItemNode -> 1
            else -> -1
        }
    }

}
