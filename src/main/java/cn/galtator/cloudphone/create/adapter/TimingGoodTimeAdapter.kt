/*
 * Binds timed-plan goods into selectable price cards and tracks one selected position through a
 * lazily created AdapterSelection helper. Callers may set a fixed card width and select a
 * position. convert reads both while binding each row, so a change shows only on rows bound
 * afterwards. Badge, duration and unit texts come from PriceTextUtils and string resources.
 */
package cn.galtator.cloudphone.create.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.service.vo.TimingGoodTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.stripZeros
import java.math.BigDecimal

/**
 * 计时套餐适配器
 */
class TimingGoodTimeAdapter :
    BaseQuickAdapter<TimingGoodTime, BaseViewHolder>(R.layout.Q3) {

    companion object {
        val TAG: String = TimingGoodTimeAdapter::class.java.simpleName
    }

    /**
     * Null keeps the width from the layout. Otherwise each bind overwrites the root view's width,
     * and a new value reaches a row only when that row is bound again.
     */
    private var itemWidth: Int? = null
    /**
     * Built on first access, with -1 as its starting position and this adapter as its target.
     */
    private val helperLazy = lazy { AdapterSelection(-1, this) }
    private val helper get() = helperLazy.value

    /**
     * 设置item的宽度
     */
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    @Deprecated("使用[setDefaultGoodMonthId]")
    fun setDefaultGoodTimeId(goodTimeId: Int) {
        // Uses the first item whose id equals goodTimeId. An unknown id returns early and leaves
        // the selection unchanged.
        val position = data.indexOfFirst { it.id == goodTimeId }
        if (position < 0) return
        helper.updatePosition(position) {
        }
    }

    fun selectPosition(index: Int) {
        selectPositionAndNotify(index) { _, _ ->
        }
    }

    fun selectPositionAndNotify(position: Int, block: (position: Int, item: TimingGoodTime) -> Unit) {
        // Selecting the position that is already current returns here, so block does not run for a
        // repeated selection.
        if (helper.isPosition(position)) return
        helper.currentPosition()
        getItem(position)
        helper.updatePosition(position) {
            // block receives the position together with the item read after the helper has updated
            // its position.
            block(position, getItem(position))
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: TimingGoodTime) {
        // layoutPosition is compared with the helper's position below to pick the selected or
        // unselected style.
        val pos = holder.layoutPosition
        if (itemWidth != null) {
            val layoutParams = (holder.getView<ConstraintLayout>(R.id.R2)).layoutParams
            layoutParams.width = itemWidth!!
        }
        val timeText = holder.getView<TextView>(R.id.lv)
        val cardLayoutBg = holder.getView<LinearLayoutCompat>(R.id.Hg)
        val goodTimeText = holder.getView<TextView>(R.id.fJ)
        val priceText = holder.getView<TextView>(R.id.hF)
        val originalPriceText = holder.getView<TextView>(R.id.HD)
        val unitOriginalPriceText = holder.getView<TextView>(R.id.fF)
        val tagLayoutNew = holder.getView<LinearLayout>(R.id.vh)
        val tagTextPrice = holder.getView<TextView>(R.id.wJ)
        val badge = PriceTextUtils.getHalfPriceBadge(
            item.recommendContent,
            context.getString(R.string.Vx)
        )
        // getHalfPriceBadge returns the recommendation unchanged when no discount pattern matches,
        // so any non-blank recommendation shows a tag. A null or blank recommendation hides the
        // tag.
        if (!badge.isNullOrBlank()) {
            tagLayoutNew.visibility = View.VISIBLE
            tagTextPrice.text = badge
        } else {
            tagLayoutNew.visibility = View.GONE
        }
        goodTimeText.text =
            PriceTextUtils.formatGoodTime(
                item.goodTime,
                item.showContent,
                context.getString(R.string.Ci),
                context.getString(R.string.Dx)
            )
        priceText.text = context.resources.getString(R.string.bd, item.formatPrice)
        // goodTime 1 is the same timed-billing case that formatGoodTime checks, and it gets a
        // fixed unit label instead of the one built from svgPrice.
        if (item.goodTime != null && item.goodTime == 1) {
            unitOriginalPriceText.text = context.resources.getString(R.string.Xx)
        } else {
            unitOriginalPriceText.text = context.getString(R.string.Nq, context.getString(R.string.gd, item.svgPrice))
        }
        val unitPrice = item.oldGoodPrice
        if (unitPrice != null) {
            val priceValue = unitPrice.toDouble()
            val amount = priceValue.toBigDecimal().stripZeros()
            // Only a positive amount shows the struck-through original price. A null, zero or
            // negative value hides it.
            if (amount > BigDecimal.ZERO) {
                ViewUtils.show(originalPriceText)
                originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPriceText.text = context.resources.getString(R.string.Xc, amount)
            } else {
                ViewUtils.hide(originalPriceText)
            }
        } else {
            ViewUtils.hide(originalPriceText)
        }
        // Both branches set the selected state and the background, so a holder reused from a
        // selected row is reset instead of keeping that row's look.
        if (helper.isPosition(pos)) {
            holder.itemView.isSelected = true
            cardLayoutBg.setBackgroundResource(R.drawable.G8)
        } else {
            holder.itemView.isSelected = false
            cardLayoutBg.setBackgroundResource(R.drawable.F8)
        }
    }

    fun getSelectedPosition(): Int {
        return getSelectedIndex()
    }

    fun getSelectedIndex(): Int {
        return helper.currentPosition()
    }
}
