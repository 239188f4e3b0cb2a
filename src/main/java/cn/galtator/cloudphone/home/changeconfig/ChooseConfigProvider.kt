/*
 * Binds a ChooseConfigNode row. It first calls the optional listener with the row binding, then
 * fills the icon, name, blurb, daily average price and selection state from the node's config. A
 * badge compares that config's daily average price with the price in the response passed in, and
 * marks the row as an upgrade or a downgrade. The provider registers under
 * ChooseConfigNode.ITEM_TYPE with the item_choose_config layout, so a node adapter uses it for
 * nodes of that type.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.content.res.ColorStateList
import androidx.annotation.LayoutRes
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.ItemChooseConfigBinding
import com.galtator.utils.ImageLoader

class ChooseConfigProvider(val resp: GetUpOrDownEquipmentResp?, val listener: ((ItemChooseConfigBinding, ChooseConfigNode) -> Unit)? = null, override val itemViewType: Int = ChooseConfigNode.ITEM_TYPE, @LayoutRes override val layoutId: Int = R.layout.item_choose_config) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is ChooseConfigNode) return

        ItemChooseConfigBinding.bind(helper.itemView).apply {
            // The listener runs before the fields below are set, so anything it writes to those
            // same views is overwritten.
            listener?.invoke(this, item)

            ImageLoader.loadImage(ivLogo, item.configVo.configIconUrl)

            // The root's activated state and the indicator's selected state both mirror the
            // config's isSelected flag.
            root.isActivated = item.configVo.isSelected
            selectedView.isSelected = item.configVo.isSelected

            textThird.text = item.configVo.configName

            textFirst.text = context.getString(R.string.config_day_average_price, context.getString(R.string.currency_symbol) + item.configVo.dayAveragePrice)

            textFourth.text = item.configVo.configBlurb


            // Both prices are parsed as floats, and null or non-numeric text counts as 0, as does
            // a null resp. Example: a config price of 3.5 against a current 2.0 shows the upgrade
            // badge, 1.0 shows the downgrade badge, and 2.0 hides the badge.
            if ((item.configVo.dayAveragePrice?.toFloatOrNull()?: 0F)
                > (resp?.dayAveragePrice?.toFloatOrNull()?: 0F)
            ) {
                tvBadge.text = context.getString(R.string.config_upgrade)
                tvBadge.setTextColor(ColorUtils.getColor(R.color.upgrade_badge_text))
                tvBadge.backgroundTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(R.color.upgrade_badge_background))
                tvBadge.visible()
            } else if ((item.configVo.dayAveragePrice?.toFloatOrNull()?: 0F)
                < (resp?.dayAveragePrice?.toFloatOrNull()?: 0F)
            ) {
                tvBadge.text = context.getString(R.string.config_downgrade)
                tvBadge.setTextColor(ColorUtils.getColor(R.color.downgrade_badge_text))
                tvBadge.backgroundTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(R.color.downgrade_badge_background))
                tvBadge.visible()
            } else {
                // Hiding is needed because a recycled row may still show a badge from an earlier
                // bind.
                tvBadge.gone()
            }
        }
    }

}
