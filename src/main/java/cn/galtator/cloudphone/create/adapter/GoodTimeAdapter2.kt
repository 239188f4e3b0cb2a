/*
 * Shows a selectable list of purchase-period options in a RecyclerView, where each row is either a
 * Month or a Time entry of GoodTimeItem. Selection state lives in a lazily created
 * AdapterSelection, and convert reads it to choose each row's colors and background. setNewData
 * works out the initial selection from the items' own isSelected flags before handing the list to
 * the base adapter. Afterwards, selectByMonthId, selectByGoodTimeId or updateSelectedPosition move
 * the selection, and getSelectedItem reads it back against the current data.
 */
package cn.galtator.cloudphone.create.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.create.cvm.CvmInfo
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.utils.ex.formatBD
import com.galtator.utils.hide
import com.galtator.utils.show
import java.math.BigDecimal

class GoodTimeAdapter2 : BaseMultiItemQuickAdapter<GoodTimeItem, BaseViewHolder>(null) {

    companion object {

        /**
         * Public read-only access to the private log tag.
         */
        val tag: String
            get() = TAG

        private val TAG = GoodTimeAdapter2::class.java.simpleName
    }

    private val selectHelper: AdapterSelection by lazy {
        // Starts with no selection and is given this adapter, so selection changes can act on its
        // rows.
        AdapterSelection(RecyclerView.NO_POSITION, this)
    }

    init {
        // Only item type 0 is registered, and convert looks up the same view ids in both the Month
        // and Time branches.
        addItemType(0, R.layout.P3)
    }

    /**
     * Null means rows keep the width set by their layout; a value set through setItemWidth is
     * applied to each row as it binds.
     */
    private var itemWidth: Int? = null

    /**
     * 用于dataList初始化使用，返回最后一个选中项index，无选中项时返回0
     */
    private fun findLastCheckedIndex(list: MutableList<GoodTimeItem>?): Int {
        // Later matches overwrite earlier ones, so selected items at 1 and 3 give 3; a null list,
        // an empty list or no match gives 0.
        var checkedIndex = 0
        list?.forEachIndexed { index, it ->
            if ((it is GoodTimeItem.Time && it.isSelected) || (it is GoodTimeItem.Month && it.isSelected)) checkedIndex = index
        }
        return checkedIndex
    }

    fun getSelectedPosition(): Int {
        return selectHelper.currentPosition()
    }

    fun getSelectedItem(): GoodTimeItem? {
        // Returns null rather than throwing when nothing is selected or the position is outside
        // data.
        return data.getOrNull(selectHelper.currentPosition())
    }

    /**
     * 使用monthId定位选中项。
     */
    fun selectByMonthId(goodMonthId: Int) {
        // 先匹配MonthItem，找不到再匹配TimeItem。
        var index = data.indexOfFirst { it is GoodTimeItem.Month && it.goodTime.id == goodMonthId }
        // A Month entry wins over a Time entry with the same id, because Time is searched only
        // when no Month matches.
        if (index < 0) {
            index = data.indexOfFirst { it is GoodTimeItem.Time && it.goodTime.id == goodMonthId }
            if (index < 0) {
                // 都找不到直接返回
                return
            }
        }
        // The empty callback moves the selection without notifying a caller, unlike
        // updateSelectedPosition.
        selectHelper.updatePosition(index) { }
    }

    /**
     * 使用goodTimeId定位选中项。
     */
    @Deprecated("使用[setDefaultGoodMonthId]")
    fun selectByGoodTimeId(goodTimeId: Int) {
        val index = data.indexOfFirst { it is GoodTimeItem.Time && it.goodTime.goodTimeId == goodTimeId }
        if (index < 0) {
            return
        }
        selectHelper.updatePosition(index) { }
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    fun updateSelectedPosition(position: Int, block: (Int, GoodTimeItem?) -> Unit) {
        // Re-selecting the current row does nothing and does not call block.
        if (selectHelper.isPosition(position)) {
            return
        }
        val selectedPosition = selectHelper.currentPosition()
        // 不可用的TimeItem不能被选中
        val item = getItemOrNull(position)
        // Unavailable Time rows are refused and only logged, so the selection and block stay
        // untouched; Month rows have no such check.
        if (item != null && item is GoodTimeItem.Time && !item.isAvailable) {
            Log.w(TAG, "updateSelectedPosition: $position, $item, $selectedPosition")
            return
        }
        // block gets the position and the item read from data at callback time, which may be null.
        selectHelper.updatePosition(position) {
            block(position, getItemOrNull(position))
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: GoodTimeItem) {
        // layoutPosition is compared against the helper's position to decide the selected styling.
        val position = holder.layoutPosition

        if (itemWidth != null) {
            val cardView = holder.getView<ConstraintLayout>(R.id.R2)
            // The existing layoutParams object is changed in place rather than replaced.
            cardView.layoutParams.width = itemWidth!!
        }

        val theme = CvmInfo.instance()
        if (item is GoodTimeItem.Month) {
            val range = holder.getView<TextView>(R.id.lv)
            val activeBorder = holder.getView<LinearLayoutCompat>(R.id.Hg)
            val priceVipLabel = holder.getView<TextView>(R.id.fJ)
            val vipPriceLabel = holder.getView<TextView>(R.id.YE)
            val vipPrice = holder.getView<TextView>(R.id.hF)
            val priceBeforeDesc = holder.getView<TextView>(R.id.HD)
            val priceSvgDesc = holder.getView<TextView>(R.id.fF)

            // Falls back to goodName when showContent is null.
            priceVipLabel.text = item.goodTime.showContent ?: item.goodTime.goodName
            // The coupon price is truncated to an integer first, so 0.5 counts as no coupon and
            // the plain price is shown.
            if (item.goodTime.afterCouponPrice != null && (item.goodTime.afterCouponPrice?.toInt() ?: 0) > 0) {
                vipPriceLabel.show()
                vipPrice.text = context.resources.getString(R.string.bd, item.goodTime.getFormatPrice(true))
                priceSvgDesc.text = context.resources.getString(R.string.Mc, item.goodTime.getSvgPrice(true))
            } else {
                hide(vipPriceLabel)
                vipPrice.text = context.resources.getString(R.string.bd, item.goodTime.getFormatPrice())
                priceSvgDesc.text = context.resources.getString(R.string.Mc, item.goodTime.getSvgPrice())
            }

            val decimal = item.goodTime.oldGoodPrice
            if (decimal != null) {
                // The old price is truncated toward zero before formatting, so 29.9 becomes 29,
                // and 0.8 becomes 0 and hides the struck-through label.
                val decformat = BigDecimal.valueOf(decimal.toInt().toLong()).formatBD
                if (decformat > BigDecimal.ZERO) {
                    priceBeforeDesc.show()
                    // Assigning the flag replaces any other paint flags on this view rather than
                    // adding to them.
                    priceBeforeDesc.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    priceBeforeDesc.text = context.resources.getString(R.string.Xc, decformat)
                } else {
                    hide(priceBeforeDesc)
                }
            } else {
                hide(priceBeforeDesc)
            }

            if (selectHelper.isPosition(position)) {
                activeBorder.background = theme.style().bgDrawable
                // Colors depend on the theme's styleType; types not listed in the when fall
                // through to the else color.
                priceVipLabel.setTextColor(ColorUtils.getColor(if (theme.styleType == 3) R.color.r2 else R.color.Q))
                vipPriceLabel.setTextColor(ColorUtils.getColor(R.color.Q))
                vipPrice.setTextColor(
                    when (theme.styleType) {
                        3 -> ColorUtils.getColor(R.color.armdevice_ay)
                        4 -> ColorUtils.getColor(R.color.h)
                        5 -> ColorUtils.getColor(R.color.l)
                        else -> ColorUtils.getColor(R.color.armdeviceCollect_c)
                    }
                )
                priceBeforeDesc.setTextColor(ColorUtils.getColor(R.color.R))
            } else {
                // Unselected Month rows reset every color and the background, so recycled views
                // don't keep the selected look.
                activeBorder.setBackgroundResource(R.drawable.za)
                priceVipLabel.setTextColor(ColorUtils.getColor(R.color.Q))
                vipPriceLabel.setTextColor(ColorUtils.getColor(R.color.Q))
                vipPrice.setTextColor(ColorUtils.getColor(R.color.P))
                priceBeforeDesc.setTextColor(ColorUtils.getColor(R.color.R))
            }

        } else if (item is GoodTimeItem.Time) {
            val range = holder.getView<TextView>(R.id.lv)
            val activeBorder = holder.getView<LinearLayoutCompat>(R.id.Hg)
            val valueLabel = holder.getView<TextView>(R.id.fJ)
            val priceSvgDesc = holder.getView<TextView>(R.id.fF)

            valueLabel.text = item.goodTime.showContent
            priceSvgDesc.text = context.resources.getString(R.string.Tc, item.goodTime.goodPrice)

            // Unavailability is checked before selection, so an unavailable row always gets the
            // disabled look even if it is the selected position.
            if (item.isAvailable) {
                if (selectHelper.isPosition(position)) {
                    theme.style().also { style ->
                        activeBorder.background = style.bgDrawable
                        valueLabel.setTextColor(style.textColor)
                        priceSvgDesc.setTextColor(style.textColor)
                    }
                } else {
                    valueLabel.setTextColor(ColorUtils.getColor(R.color.armdevice_ac))
                    priceSvgDesc.setTextColor(ColorUtils.getColor(R.color.armdevice_ac))
                    activeBorder.setBackgroundResource(R.drawable.za)
                }
            } else {
                valueLabel.setTextColor(ColorUtils.getColor(R.color.armdeviceInfo_f))
                priceSvgDesc.setTextColor(ColorUtils.getColor(R.color.armdeviceInfo_f))
                activeBorder.setBackgroundResource(R.drawable.ya)
            }
        }
    }

    override fun setNewData(data: MutableList<GoodTimeItem>?) {
        // The index comes from the incoming list before super replaces data; with no selected item
        // it is 0, so the first row becomes selected.
        val selectedIndex = findLastCheckedIndex(data)
        Log.d(TAG, "post:$selectedIndex")
        // setPosition is skipped when the index is unchanged; super.setNewData then rebinds every
        // row with the new selection.
        if (selectHelper.currentPosition() != selectedIndex) {
            selectHelper.setPosition(selectedIndex)
        }
        super.setNewData(data)
    }
}
