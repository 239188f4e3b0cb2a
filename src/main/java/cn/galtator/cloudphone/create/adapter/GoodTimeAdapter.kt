/*
 * Renders GoodTimeItem purchase options in a multi-type list. The view type comes from
 * goodTime.chargeType, and a null chargeType counts as 1. Only type 1 has a registered layout and
 * a binding branch. Each such row shows a title, a price, a per-day price, an optional gift
 * subtitle and a struck-through list price. A row is marked selected when its layoutPosition
 * equals selectedPosition. Setting selectedPosition rebinds every row, while fixedWidth, when set,
 * is written into each row's root width during convert.
 */
package cn.galtator.cloudphone.create.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.gone
import com.galtator.utils.visible
import com.galtator.utils.ex.toYuan
import java.math.BigDecimal

class GoodTimeAdapter() : BaseMultiItemQuickAdapter<GoodTimeItem, BaseViewHolder>() {

    // 选中的位置index
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Null leaves the layout's own width. The setter does not notify, so a change only reaches
     * rows bound afterwards.
     */
    var fixedWidth: Int? = null

    /**
     * Overrides the item-based lookup and maps a null chargeType to 1.
     */
    override fun getItemViewType(position: Int): Int = data[position].goodTime.chargeType ?: 1
    
    init {
        
        // Type 1 is the only view type that has a layout here.
        addItemType(1, R.layout.O3)
    }

    override fun convert(holder: BaseViewHolder, item: GoodTimeItem) {
        val position = holder.layoutPosition
        // Changes the root's existing layout params in place, before any content is bound.
        fixedWidth?.also {
            holder.getView<ConstraintLayout>(R.id.R2).apply {
                layoutParams.width = it
            }
        }
        
        // Only chargeType 1 is bound; rows with any other value keep their inflated content.
        when (item.goodTime.chargeType) {
            1 -> {
                val layout: ViewGroup = holder.getView(R.id.R2)
                val tvBuyDesc: TextView = holder.getView(R.id.lv)
                val tvTitle: TextView = holder.getView(R.id.fJ)// 时长
                val tvPrice: TextView = holder.getView(R.id.hF)// 实际 ¥2
                val tvOldPrice: TextView = holder.getView(R.id.HD)// 标价 ¥2
                val tvPriceUnit: TextView = holder.getView(R.id.fF)// ¥3/天
                val tvSale: LinearLayout = holder.getView(R.id.vh)// 赠送， 尾巴
                val tvSaleDesc: TextView = holder.getView(R.id.wJ) // 赠送，尾巴

                // The gift row is shown only when the subtitle has non-blank text. Both branches
                // set visibility because holders are reused.
                when {
                    item.subtitle.isNullOrBlank().not() -> {
                        tvSale.visibility = View.VISIBLE
                        tvSaleDesc.text = item.subtitle
                    }

                    else -> {
                        tvSale.visibility = View.GONE
                    }
                }

                // 套餐名称
                tvTitle.text = item.goodTime.showContent ?: item.goodTime.goodName
                // A positive afterCouponPrice uses getFormatPrice(true) and getSvgPrice(true).
                // Zero, a negative value or null uses the plain versions; for example,
                // afterCouponPrice 0 shows the plain price.
                val afterCouponPrice = item.goodTime.afterCouponPrice
                if (afterCouponPrice != null) {
                    when {
                        afterCouponPrice > 0 -> {
                            tvPrice.text = context.resources.getString(R.string.bd, item.goodTime.getFormatPrice(true))
                            tvPriceUnit.text = context.resources.getString(R.string.Mc, item.goodTime.getSvgPrice(true))
                        }

                        else -> {
                            tvPrice.text = context.resources.getString(R.string.bd, item.goodTime.getFormatPrice())
                            tvPriceUnit.text = context.resources.getString(R.string.Mc, item.goodTime.getSvgPrice())
                        }
                    }
                } else {
                    tvPrice.text = context.resources.getString(R.string.bd, item.goodTime.getFormatPrice())
                    tvPriceUnit.text = context.resources.getString(R.string.Mc, item.goodTime.getSvgPrice())
                }


                // toInt drops any fractional part before toYuan. The list price appears only when
                // the converted value is above zero; it is hidden for null or non-positive values.
                val oldGoodPrice = item.goodTime.oldGoodPrice
                when {
                    oldGoodPrice != null -> {
                        oldGoodPrice.toInt().toBigDecimal().toYuan().also {
                            when {
                                it > BigDecimal.ZERO -> {
                                    tvOldPrice.visible()
                                    // Assigning the flags leaves strike-through as the paint's
                                    // only flag.
                                    tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                                    tvOldPrice.text = context.resources.getString(R.string.Xc, it)
                                }

                                else -> {
                                    tvOldPrice.gone()
                                }
                            }
                        }
                    }

                    else -> {
                        tvOldPrice.gone()
                    }
                }

                // Sets the selected state on the root, compared against the position captured at
                // bind time.
                layout.isSelected = selectedPosition == position

            }
        }
    }
}
