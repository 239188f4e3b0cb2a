/*
 * A BaseQuickAdapter lists DiscountItem quantity options and highlights each row whose number
 * equals selectedNumber. Selection is keyed by value rather than position, so rows sharing a
 * number are highlighted together. A click stores the number and item, redraws all rows, then
 * calls listener. The discount text comes from StaticProxyPurchase.formatDiscount, given a flag
 * for a Chinese locale, followed by the discount_suffix string.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.galtator.cloudphone.home.StaticProxyPurchase
import cn.galtator.cloudphone.service.vo.DiscountItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * RecyclerView adapter for the IP quantity selection list.
 * Binds [DiscountItem] data to the item_buy_ip_number layout.
 */
class BuyIpNumberAdapter : BaseQuickAdapter<DiscountItem, BaseViewHolder>(R.layout.item_buy_ip_number) {

    /** Currently selected number value. */
    var selectedNumber: Int = 0

    /** Currently selected item, synced with [selectedNumber]. */
    var selectedItem: DiscountItem? = null

    /** Listener notified when an item is selected. */
    var listener: OnNumberSelectedListener? = null

    interface OnNumberSelectedListener {
        fun onNumberSelected(item: DiscountItem)
    }

    /**
     * The suppression covers the click handler, which redraws every row so the old highlight is
     * cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: DiscountItem) {
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        val tvDiscount = holder.getView<TextView>(R.id.tv_discount)

        // Selected / unselected backgrounds
        if (item.number == selectedNumber) {
            llContainer.setBackgroundResource(R.drawable.bg_number_selected)
            ivBg.setBackgroundResource(R.drawable.bg_indicator_selected)
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_number_normal)
            ivBg.setBackgroundResource(R.drawable.bg_indicator_normal)
        }

        // Set data
        tvNumber.text = item.number.toString()
        // Only the first configured locale is checked, and only its language, so any Chinese
        // region sets isZh.
        val isZh = context.resources.configuration.locales[0].language == "zh"
        tvDiscount.text = StaticProxyPurchase.formatDiscount(item.discount, isZh) + context.getString(R.string.discount_suffix)

        // Handle item click
        holder.itemView.setOnClickListener {
            // selectedNumber starts at 0, so no row is highlighted before the first click unless
            // an item has number 0.
            selectedNumber = item.number
            selectedItem = item
            notifyDataSetChanged()
            listener?.onNumberSelected(item)
        }
    }
}
