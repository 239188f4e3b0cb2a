/*
 * Binds each RenewGoodTimeWrap into a card showing its name, price and average price, then styles
 * the card by whether its position is the one the selection helper reports. convert fills the
 * texts and then calls updateItemStyle, which reads the lazily built decorator. Styling is applied
 * only when a row is bound, so a selection change shows once the affected rows are rebound.
 */
package cn.galtator.cloudphone.home.renew

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.helper.adapter.Selectable
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ex.ExUtils

class RemainingAdapter(layoutResId: Int = R.layout.P4, data: MutableList<RenewGoodTimeWrap>? = null) :
    BaseQuickAdapter<RenewGoodTimeWrap, BaseViewHolder>(layoutResId, data) {

    /**
     * 获取选中位置的记录。
     */
    val decorator: Selectable by lazy {
        // Built on first access, with this adapter passed in, so the same selection state is
        // shared by every bind.
        AdapterSelection(0, this)
    }

    override fun convert(holder: BaseViewHolder, item: RenewGoodTimeWrap) {
        val llCard: ConstraintLayout = holder.getView(R.id.j2)
        val tvTitle: TextView = holder.getView(R.id.fJ)
        val tvPrice: TextView = holder.getView(R.id.eF)
        val tvPriceAvg: TextView = holder.getView(R.id.Sv)
        val tvRecommend: TextView = holder.getView(R.id.lv)
        tvTitle.text = item.name
        tvPrice.text = item.price
        tvPriceAvg.text = item.avgPrice
        ExUtils.showRecommend(item.goodTime.recommendContent, tvRecommend)
        updateItemStyle(holder, llCard, tvTitle, tvPrice, tvPriceAvg)
    }


    /**
     * 更新子项的样式。
     *
     * @param helper BaseViewHolder
     * @param tvTitle TextView
     * @param tvPrice TextView
     * @param tvPriceAvg TextView
     * @param llCard ConstraintLayout
     */
    fun updateItemStyle(
        helper: BaseViewHolder,
        llCard: ConstraintLayout,
        tvTitle: TextView,
        tvPrice: TextView,
        tvPriceAvg: TextView
    ) {
        // The holder's layout position is what gets compared with the selection.
        val pos = helper.layoutPosition
        // Both branches set the background and all three text colours, because a recycled view
        // would otherwise keep the previous item's styling.
        if (decorator.isPosition(pos)) {
            llCard.setBackgroundResource(R.drawable.U8)
            tvTitle.setTextColor(ColorUtils.getColor(R.color.r2))
            tvPrice.setTextColor(ColorUtils.getColor(R.color.r2))
            tvPriceAvg.setTextColor(ColorUtils.getColor(R.color.r2))
        } else {
            tvTitle.setTextColor(ColorUtils.getColor(R.color.ac))
            tvPrice.setTextColor(ColorUtils.getColor(R.color.p))
            tvPriceAvg.setTextColor(ColorUtils.getColor(R.color.ac))
            llCard.setBackgroundResource(R.drawable.za)
        }
    }
}
