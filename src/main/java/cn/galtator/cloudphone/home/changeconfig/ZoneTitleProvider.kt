/*
 * Binds ZoneTitleNode rows with the item_choose_zone_title layout under view type 0. Each bind
 * only hides the province text view and writes no node data into the row.
 */
package cn.galtator.cloudphone.home.changeconfig

import androidx.annotation.LayoutRes
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemChooseZoneTitleBinding
import com.galtator.utils.ViewUtils

class ZoneTitleProvider(private val resp: GetUpOrDownEquipmentResp?, override val itemViewType: Int = ZoneTitleNode.ITEM_TYPE, @LayoutRes override val layoutId: Int = R.layout.item_choose_zone_title) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type are skipped, so only zone headings reach the binding below.
        if (item !is ZoneTitleNode) return

        ItemChooseZoneTitleBinding.bind(helper.itemView).apply {
            // The province view is hidden again on every bind, so a recycled row cannot show it.
            ViewUtils.setVisible(tvProvince, false)
        }
    }
}
