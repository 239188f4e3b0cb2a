/*
 * Renders city rows of the zone picker inside a node-tree adapter. For each CityNode it binds the
 * row layout and hands the binding to the optional onSelectZone callback. It then sets the row's
 * activated state from the node's selection and shows the city name. It also shows the inventory
 * label and icon tint of the first Inventory constant whose level equals the node's inventory.
 */
package cn.galtator.cloudphone.home.changezone

import android.content.res.ColorStateList
import cn.galtator.cloudphone.service.vo.CurrZoneResp
import cn.galtator.cloudphone.service.vo.Inventory
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemChooseZoneBinding

class CityProvider(
    val resp: CurrZoneResp?,
    val onSelectZone: ((ItemChooseZoneBinding, CityNode) -> Unit)? = null,
    private val type: Int = 1,
    private val layoutIdParam: Int = R.layout.item_choose_zone
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = type

    /**
     * Resolves through layoutIdValue and layoutIdRes to layoutIdParam, by default
     * item_choose_zone.
     */
    override val layoutId: Int
        get() = this.layoutIdValue

    private val layoutIdValue: Int
        get() = layoutIdRes

    private val layoutIdRes: Int = layoutIdParam

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CityNode) {
            val binding = ItemChooseZoneBinding.bind(helper.itemView)
            // The callback runs before isActivated and textFirst are set, so any values it writes
            // to those two are overwritten.
            onSelectZone?.invoke(binding, item)
            binding.root.isActivated = item.node.isSelected
            binding.textFirst.text = item.node.dcName

            // first inventory level matching the node's inventory
            var status: Inventory? = null
            for (it in Inventory.values()) {
                if (item.node.inventory == it.level) {
                    status = it
                    break
                }
            }
            // With no matching level, textSecond and the icon tint are left as they were, so a
            // recycled row keeps its previous values.
            status?.let {
                binding.textSecond.text = it.desc
                binding.imageFirst.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(it.color))
            }
        }
    }
}
