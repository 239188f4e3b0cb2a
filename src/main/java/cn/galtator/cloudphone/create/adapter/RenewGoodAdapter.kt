/*
 * Renders GoodTimeItem rows in a two-column grid and keeps one selected position in a lazily
 * created AdapterSelection. setList seeds the selection from the items' isSelected flags,
 * updateSelectedPosition and setDefaultGoodTimeId change it, and selectedItem and selectedIndex
 * read it back. convert treats Month and Time items alike, choosing prices from the shared
 * isDiscount flag and marking selection through view selected states rather than backgrounds.
 */
package cn.galtator.cloudphone.create.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.ExUtils
import com.galtator.utils.ex.roundPrice
import java.math.BigDecimal

class RenewGoodAdapter : BaseMultiItemQuickAdapter<GoodTimeItem, BaseViewHolder>() {

    /**
     * Switches every row between discounted prices with a struck-through value and plain old
     * prices.
     */
    private var isDiscount = false

    companion object {
        val TAG = GoodTimeAdapter2::class.java.simpleName
    }

    init {
        // Only type 0 is registered, and convert has no per-type branch.
        addItemType( 0, R.layout.S4)
    }

    private val selector by lazy { AdapterSelection(-1, this) }

    fun setDiscount(isDiscount: Boolean) {
        this.isDiscount = isDiscount
        // A full refresh is needed because the flag affects text and visibility in every row.
        notifyDataSetChanged()
    }

    /**
     * Reselecting the current position does nothing and leaves block uncalled. An unavailable Time
     * item is logged and refused. Otherwise block receives the new position and its item.
     */
    fun updateSelectedPosition(position: Int, block: (Int, GoodTimeItem?) -> Unit) {
        if (selector.isPosition(position)) {
            return
        }
        val select = selector.currentPosition()
        val goodTimeItem = getItemOrNull(position)
        if (goodTimeItem is GoodTimeItem.Time) {
            if (!goodTimeItem.isAvailable) {
                Log.w(TAG, "updateSelectedPosition: ${position}, ${goodTimeItem}, ${select}")
                return
            }
        }
        selector.updatePosition(position) {
            block.invoke(position, this.getItemOrNull(position))
        }
    }

    override fun setList(list: Collection<GoodTimeItem>?) {
        // The selection follows the flags in the incoming list. A null, empty or unflagged list
        // resets it to 0 before super.setList runs.
        val selectedPosition = findSelectedPosition(list)
        Log.d(TAG, "post:$selectedPosition")
        if (selector.currentPosition() != selectedPosition) {
            selector.setPosition(selectedPosition)
        }
        super.setList(list)
    }

    // Index of the last item flagged as selected, 0 if none is
    private fun findSelectedPosition(list: Collection<GoodTimeItem>?): Int {
        // With flags at 0 and 2 the result ends as 2; with none it stays 0.
        var result = 0
        list?.forEachIndexed { index, goodTimeItem ->
            val isSelected = when (goodTimeItem) {
                is GoodTimeItem.Time -> {
                    goodTimeItem.isSelected
                }
                is GoodTimeItem.Month -> {
                    goodTimeItem.isSelected
                }
                else -> false
            }
            if (isSelected) {
                result = index
            }
        }
        return result
    }

    val selectedItem: GoodTimeItem?
        get() = getItemOrNull(selector.currentPosition())

    val selectedIndex: Int
        get() = selector.currentPosition()

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: GoodTimeItem) {
        // The layout position decides both the grid column and whether this row matches the
        // selector.
        val position = holder.layoutPosition
        // Two-column grid: narrow padding on the inner side of each column
        val even = position % 2 == 0
        // Position 4 gets 1dp start and 6dp end padding, and position 5 gets 6dp start and 1dp
        // end; top padding is zeroed and bottom padding is kept.
        holder.itemView.setPaddingRelative(
            SizeUtils.dp2px(if (even) 1f else 6f),
            0,
            SizeUtils.dp2px(if (even) 6f else 1f),
            holder.itemView.paddingBottom
        )
        val tvTitle = holder.getView<TextView>(R.id.lv)
        val bg = holder.getView<LinearLayoutCompat>(R.id.pn)
        val vTitle = holder.getView<TextView>(R.id.fJ)
        val vSubTitle = holder.getView<TextView>(R.id.YE)
        val vOld = holder.getView<TextView>(R.id.hF)
        val vNew = holder.getView<TextView>(R.id.HD)
        val vTotal = holder.getView<TextView>(R.id.fF)

        // Month and Time rows read goodTime the same way from here on.
        ExUtils.showRecommend(item.goodTime.recommendContent, tvTitle)
        vTitle.text = item.goodTime.showContent ?: item.goodTime.goodName
        vOld.text = context.resources.getString(
            R.string.bd,
            if (isDiscount) item.goodTime.getFormatPrice() else item.goodTime.getFormatOldPrice()
        )
        val price = if (isDiscount) {
            item.goodTime.getSvgPrice()
        } else {
            item.goodTime.getSvgOldPrice()
        }
        // Two nested resources wrap the price, Mc inside Nq.
        vTotal.text = context.getString(
            R.string.Nq, context.getString(
                R.string.Mc, price
            )
        )

        if (isDiscount) {
            // toInt makes the value whole before roundPrice; a null, zero or negative result hides
            // vNew.
            val discountPrice = item.goodTime.oldGoodPrice?.let {
                BigDecimal.valueOf(it.toInt().toLong())
            }?.roundPrice()
            if (discountPrice != null) {
                if (discountPrice > BigDecimal.ZERO) {
                    ViewUtils.show(vNew)
                    vNew.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    vNew.text = context.resources.getString(R.string.Xc, discountPrice)
                } else {
                    ViewUtils.hide(vNew)
                }
            } else {
                ViewUtils.hide(vNew)
            }
        } else {
            ViewUtils.hide(vNew)
        }


        val isSelected = selector.isPosition(position)
         // Background color 0 is fully transparent, so the selected look comes only from the
         // isSelected states set next.
         bg.setBackgroundColor(0)
        holder.getView<LinearLayoutCompat>(R.id.Hg)
            .isSelected = isSelected
        holder.itemView.isSelected = isSelected
    }

    @Deprecated("使用[setDefaultGoodMonthId]")
    fun setDefaultGoodTimeId(goodTimeId: Int) {
        // Matches Time items by goodTimeId only and skips the availability check that
        // updateSelectedPosition applies.
        val position = data.indexOfFirst { it is GoodTimeItem.Time && it.goodTime.goodTimeId == goodTimeId }
        if (position < 0) {
            return
        }
        selector.updatePosition(position) {}
    }
}
