/*
 * A node adapter that shows zone title rows and config rows in one list, with a separate provider
 * for each kind of row. Both providers are built from the same current config response, and the
 * config-row provider also receives the click callback.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.databinding.ItemChooseConfigBinding

class ConfigAdapter(
    currConfigResp: GetUpOrDownEquipmentResp?,
    cityItemClicker: ((ItemChooseConfigBinding, ChooseConfigNode) -> Unit)? = null,
) : BaseNodeAdapter() {

    init {
        addNodeProvider(ZoneTitleProvider(currConfigResp))
        addNodeProvider(ChooseConfigProvider(currConfigResp, cityItemClicker))
    }

    /**
     * getOrNull maps an out-of-range position to -1 instead of throwing; 0 and 1 choose the title
     * or config row type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data.getOrNull(position)) {
            is ZoneTitleNode -> 0
            is ChooseConfigNode -> 1
            else -> -1
        }
    }

}
