/*
 * Builds a two-level node list of zone titles and cities, with one provider per node type. Both
 * providers receive the current zone, and only CityProvider gets the optional click callback.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.service.vo.CurrZoneResp
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galtator.databinding.ItemChooseZoneBinding

internal class ZoneAdapter(
    currZoneResp: CurrZoneResp?,
    cityItemClicker: ((ItemChooseZoneBinding, CityNode) -> Unit)? = null
) : BaseNodeAdapter() {

    init {
        addNodeProvider(ZoneTitleProvider(currZoneResp))
        addNodeProvider(CityProvider(currZoneResp, cityItemClicker))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data.getOrNull(position)) {
        is ZoneTitleNode -> 0
        is CityNode -> 1
        else -> -1
    }
}
