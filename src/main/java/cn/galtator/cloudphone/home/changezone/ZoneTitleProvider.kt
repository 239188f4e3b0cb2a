/*
 * Renders zone header rows of the zone picker in a node-tree adapter. Each ZoneTitleNode shows its
 * zone name as the title. Its tip view gets armdeviceInfo_e called with a flag that is true when
 * the zone differs from the current zone in resp.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.service.vo.CurrZoneResp
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.ItemChooseZoneTitleBinding
import com.chad.library.adapter.base.entity.node.BaseNode

class ZoneTitleProvider(
    private val resp: CurrZoneResp?,
    private val type: Int = 0,
    private val layoutRes: Int = R.layout.item_choose_zone_title
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = type

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is ZoneTitleNode) {
            val binding = ItemChooseZoneTitleBinding.bind(helper.itemView)
            binding.tvTitle.text = item.zone.zoneName
            // When resp is null, zoneId is compared with null, so the flag is true unless the
            // zone's id is also null.
            binding.tvTip.armdeviceInfo_e(item.zone.zoneId != resp?.zoneId)
        }
    }
}
