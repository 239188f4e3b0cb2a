/*
 * Binds GoodTimeItem entries, both Month and Time, into one row layout and keeps a single selected
 * position in a lazily created AdapterSelection. setList seeds that selection from the isSelected
 * flags of the incoming items. updateSelectedPosition, selectPosition, selectGoodMonth and
 * setDefaultGoodTimeId move it afterwards. convert reads the shared isDiscount flag and the
 * optional itemWidth to choose which prices to show and how wide each row is, and it marks the row
 * at the selected position. setDiscount redraws every row, while setItemWidth only reaches rows
 * bound after it is called.
 */
package cn.galtator.cloudphone.create.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galtator.cloudphone.create.cvm.localizeLabel
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.roundPrice
import java.math.BigDecimal

class GoodTimeAdapterV3 : BaseMultiItemQuickAdapter<GoodTimeItem, BaseViewHolder>() {

    /**
     * Width given to each row's layoutParams, in pixels as Android layout params use; null leaves
     * the layout's own width in place.
     */
    private var itemWidth: Int? = null

    /**
     * When true, Month rows show the discounted price, an optional subtitle tag and a
     * struck-through value from oldGoodPrice; when false they show the old price and hide both
     * extras.
     */
    private var isDiscount = false

    companion object {
        val TAG = GoodTimeAdapterV3::class.java.simpleName
    }

    init {
        // Only type 0 is registered, so convert itself branches between Month and Time items.
        addItemType( 0, R.layout.Q3)
    }

    /**
     * Same value as currentPosition; both read the selector directly.
     */
    val selectedPosition: Int
        get() = selector.currentPosition()

    /**
     * Lazy, so the selector is built with this adapter only on first use.
     */
    private val selector by lazy { AdapterSelection(-1, this) }

    /**
     * Null when the selector's position is outside the data, because getItemOrNull returns null
     * there.
     */
    val selectedItem: GoodTimeItem?
        get() = getItemOrNull(selector.currentPosition())

    // Looks for a month item with the id first, then falls back to a time item
    fun selectGoodMonth(goodMonthId: Int) {
        var position = data.indexOfFirst {
            it is GoodTimeItem.Month && it.goodTime.id == goodMonthId
        }
        if (position < 0) {
            // The fallback also compares goodTime.id, unlike setDefaultGoodTimeId, which compares
            // goodTimeId.
            position = data.indexOfFirst { it is GoodTimeItem.Time && it.goodTime.id == goodMonthId }
            if (position < 0) return
        }
        // Goes straight to the selector with an empty callback, so the availability check in
        // updateSelectedPosition is skipped.
        selector.updatePosition(position) {}
    }

    @Deprecated("使用[setDefaultGoodMonthId]")
    fun setDefaultGoodTimeId(goodTimeId: Int) {
        // Only Time items are matched, by goodTime.goodTimeId; an unknown id leaves the selection
        // unchanged.
        val position = data.indexOfFirst { it is GoodTimeItem.Time && it.goodTime.goodTimeId == goodTimeId }
        if (position < 0) {
            return
        }
        selector.updatePosition(position) {}
    }

    fun setDiscount(isDiscount: Boolean) {
        this.isDiscount = isDiscount
        // A full refresh is needed because the flag changes text and visibility in every Month
        // row.
        notifyDataSetChanged()
    }

    fun setItemWidth(itemWidth: Int) {
        // There is no notify here, so rows already on screen keep their old width until they are
        // bound again.
        this.itemWidth = itemWidth
    }

    fun selectPosition(index: Int) {
        // Discards the callback, but the availability rules of updateSelectedPosition still apply.
        updateSelectedPosition(index) { _, _ -> }
    }

    val currentPosition: Int
        get() = selectedPosition

    /**
     * Moves the selection and then reports the new position and item to block. For example, with 2
     * already selected, a call with 2 returns at once and block never runs. A Time item at 3 with
     * isAvailable false is logged and refused, and a Month item is accepted whatever its state.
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
        // block runs inside the selector's update callback, so it reads the item at the new
        // position.
        selector.updatePosition(position) {
            block.invoke(position, this.getItemOrNull(position))
        }
    }

    override fun setList(list: Collection<GoodTimeItem>?) {
        // The selection is taken from the flags in the incoming list and set before super.setList
        // receives it. A null, empty or unflagged list therefore resets the selection to 0.
        val selectedPosition = findSelectedPosition(list)
        Log.d(TAG, "post:$selectedPosition")
        if (selector.currentPosition() != selectedPosition) {
            selector.setPosition(selectedPosition)
        }
        super.setList(list)
    }

    // Index of the last item flagged as selected, 0 if none is
    private fun findSelectedPosition(list: Collection<GoodTimeItem>?): Int {
        // Later flagged items overwrite earlier ones: flags at indices 1 and 3 give 3.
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

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: GoodTimeItem) {
        // layoutPosition is compared with the selector further down to decide whether this row is
        // drawn as selected.
        val position = holder.layoutPosition
        itemWidth?.let {
            holder.getView<ConstraintLayout>(R.id.R2).layoutParams.width = it
        }
        when(item) {
            is GoodTimeItem.Month -> {
                val tvTitle = holder.getView<TextView>(R.id.lv)
                val bg = holder.getView<LinearLayoutCompat>(R.id.Hg)
                val vTitle = holder.getView<TextView>(R.id.fJ)
                val vOld = holder.getView<TextView>(R.id.hF)
                val vNew = holder.getView<TextView>(R.id.HD)
                val vTotal = holder.getView<TextView>(R.id.fF)
                val vDiscountBg = holder.getView<LinearLayout>(R.id.vh)
                val vDiscountTag = holder.getView<TextView>(R.id.wJ)
                // The tag appears only when discount is on and the subtitle is not blank,
                // localized with the first locale of the current configuration.
                if (isDiscount) {
                    if (item.subtitle.isNullOrBlank()) {
                        vDiscountBg.visibility = View.GONE
                    } else {
                        vDiscountBg.visibility = View.VISIBLE
                        vDiscountTag.text = localizeLabel(
                            item.subtitle ?: "",
                            context.resources.configuration.locales.get(0)
                        )
                    }
                } else {
                    vDiscountBg.visibility = View.GONE
                }
                // Falls back to goodName when showContent is null.
                vTitle.text = item.goodTime.showContent ?: item.goodTime.goodName
                vOld.text = context.resources.getString(
                    R.string.bd,
                    if (isDiscount) item.goodTime.getFormatPrice()
                    else item.goodTime.getFormatOldPrice()
                )
                // The same isDiscount choice picks discounted or old price for both vOld and
                // vTotal.
                val price = if (isDiscount) {
                    item.goodTime.getSvgPrice()
                } else {
                    item.goodTime.getSvgOldPrice()
                }
                // Three nested string resources wrap the price, with bd applied first, then Sm,
                // then Nq.
                vTotal.text = context.getString(
                    R.string.Nq, context.getString(
                        R.string.Sm, context.getString(
                            R.string.bd, price
                        )
                    )
                )
                if (isDiscount) {
                    // The old price passes through toInt before BigDecimal, so roundPrice receives
                    // a whole number; a null, zero or negative result hides vNew.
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


                // Selection is drawn both through itemView.isSelected and through a swapped
                // background resource.
                val isSelected = selector.isPosition(position)
                if (isSelected) {
                    holder.itemView.isSelected = true
                    bg.setBackgroundResource(R.drawable.G8)
                } else {
                    holder.itemView.isSelected = false
                    bg.setBackgroundResource(R.drawable.F8)
                }
            }
            is GoodTimeItem.Time -> {
                val tvTitle = holder.getView<TextView>(R.id.lv)
                val bg = holder.getView<LinearLayoutCompat>(R.id.Hg)
                val vTitle = holder.getView<TextView>(R.id.fJ)
                val vTotal = holder.getView<TextView>(R.id.fF)
                // Time rows use showContent without the goodName fallback and always show
                // goodPrice, whatever isDiscount is.
                vTitle.text = item.goodTime.showContent
                vTotal.text = context.resources.getString(R.string.Tc, item.goodTime.goodPrice)
                if (item.isAvailable) {
                    val isSelected = selector.isPosition(position)
                    if (isSelected) {
                        holder.itemView.isSelected = true
                        bg.setBackgroundResource(R.drawable.G8)
                    } else {
                        holder.itemView.isSelected = false
                        bg.setBackgroundResource(R.drawable.F8)
                    }
                } else {
                    // Unavailable rows get their own background regardless of the selection, and
                    // updateSelectedPosition refuses to select them.
                    bg.setBackgroundResource(R.drawable.ya)
                }
            }
        }
    }
}
