/*
 * Lists mobile proxy plans as selectable rows showing a title with formatted traffic, validity, an
 * optional label, a per-GB price, the plan price and a struck-through old price. Prices are
 * treated as hundredths and traffic as megabytes, converted with decimal factors of 100 and 1000.
 * A click stores the position and item, redraws every row and notifies listener, while
 * selectPosition changes only selectedPosition before redrawing.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.MobileProxyPlanListResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.hide
import com.galtator.utils.show
import java.math.BigDecimal
import java.math.RoundingMode

class BuyMobileIpAdapter : BaseQuickAdapter<MobileProxyPlanListResponse, BaseViewHolder>(R.layout.item_buy_mobile_ip) {

    var selectedPosition: Int = 0
    var selectedPlan: MobileProxyPlanListResponse? = null
    var listener: OnPlanSelectedListener? = null

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Returns the price per GB rounded half up to two decimals, or zero when traffic is zero or
     * negative so no division by zero occurs. Example: goodPrice 1000 and goodTraffic 3000 give
     * 10.00 / 3 = 3.33.
     */
    fun calculatePricePerGb(goodPrice: Int, goodTraffic: Int): BigDecimal {
        if (goodTraffic <= 0) {
            return BigDecimal.ZERO
        }
        val priceInYuan = BigDecimal(goodPrice).divide(BigDecimal(100))
        val trafficInGb = BigDecimal(goodTraffic).divide(BigDecimal(1000))
        return priceInYuan.divide(trafficInGb, 2, RoundingMode.HALF_UP)
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MobileProxyPlanListResponse) {
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvSelect = holder.getView<ImageView>(R.id.tvSelect)
        val tvOldUnitPrice = holder.getView<TextView>(R.id.tvOldUnitPrice)
        val tvUnitPrice = holder.getView<TextView>(R.id.tvPrice)
        val tvOldPrice = holder.getView<TextView>(R.id.tvOldPrice)
        val tvValidity = holder.getView<TextView>(R.id.tvValidity)
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)

        val trafficStr = formatTrafficMb(item.goodTraffic)
        tvTitle.text = "${item.goodName}($trafficStr)"
        if (item.goodValidityPeriod > 0) {
            tvValidity.text = context.getString(R.string.mobile_ip_validity_days, item.goodValidityPeriod)
        } else {
            tvValidity.text = context.getString(R.string.mobile_ip_validity_default)
        }
        if (item.cornerMark.isNotEmpty()) {
            tvLabel.text = item.cornerMark
            tvLabel.show()
        } else {
            tvLabel.hide()
        }
        // The per-GB value goes into the view with id tvPrice, and the whole plan price goes into
        // tvOldUnitPrice.
        tvUnitPrice.text = calculatePricePerGb(item.goodPrice, item.goodTraffic).toString()
        tvOldUnitPrice.text = context.getString(R.string.price_format,
            BigDecimal(item.goodPrice).divide(BigDecimal(100)).toString())
        tvOldPrice.text = context.getString(R.string.price_format,
            BigDecimal(item.goodOldPrice).divide(BigDecimal(100)).toString())
        tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Each branch sets the check drawable, the icon visibility and itemView.isSelected,
        // because recycled views keep the previous row's state.
        if (holder.position == selectedPosition) {
            tvSelect.background = context.getDrawable(R.drawable.ic_plan_checked)
            tvSelect.show()
            holder.itemView.isSelected = true
        } else {
            tvSelect.background = context.getDrawable(R.drawable.ic_plan_unchecked)
            holder.itemView.isSelected = false
            tvSelect.hide()
        }
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            selectedPlan = item
            notifyDataSetChanged()
            listener?.onPlanSelected(item)
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device's locale.
     */
    fun formatDecimal(num: Double, decimalPlaces: Int): String {
        return String.format("%.${decimalPlaces}f", num)
    }

    interface OnPlanSelectedListener {
        fun onPlanSelected(plan: MobileProxyPlanListResponse)
    }

    /**
     * Picks the largest decimal unit the value reaches: from 1000000 MB it shows TB, and from 1000
     * MB it shows GB. With the default of zero decimals, 5000 gives "5 GB", and 2500 gives "3 GB"
     * because the formatter rounds half up.
     */
    fun formatTrafficMb(mbValue: Int, decimalPlaces: Int = 0): String {
        if (mbValue <= 0) {
            return "0 MB"
        }
        return when {
            mbValue >= 1000000 -> {
                formatDecimal(mbValue / 1000000.toDouble(), decimalPlaces) + " TB"
            }

            mbValue >= 1000 -> {
                formatDecimal(mbValue / 1000.toDouble(), decimalPlaces) + " GB"
            }

            else -> {
                formatDecimal(mbValue.toDouble(), decimalPlaces) + " MB"
            }
        }
    }
}
