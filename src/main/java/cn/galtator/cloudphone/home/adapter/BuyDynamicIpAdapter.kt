/*
 * A BaseQuickAdapter lists DynamicProxyProduct rows with one highlighted row tracked by
 * selectedPosition, which starts at 0 so the first row is highlighted before any click. convert
 * fills the name, the price, the struck-out old price and a protocol label, and marks the row
 * selected when its adapter position matches selectedPosition. A click stores both the position
 * and the product, redraws the whole list, then tells listener. updateSelection moves the
 * highlight by position alone and leaves selectedProduct as it was.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.DynamicProxyProduct
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.math.BigDecimal

class BuyDynamicIpAdapter : BaseQuickAdapter<DynamicProxyProduct, BaseViewHolder>(R.layout.item_buy_dynamic_ip) {

    /** Currently selected item position. */
    var selectedPosition: Int = 0

    /** Currently selected product, synced with selectedPosition. */
    var selectedProduct: DynamicProxyProduct? = null

    /** Listener notified when a product is selected. */
    var listener: OnProductSelectedListener? = null

    /** Insert a space between digits and "GB" for display formatting. */
    private val gbRegex = Regex("(?<=\\d)(?=GB\\b)", RegexOption.IGNORE_CASE)

    interface OnProductSelectedListener {
        fun onProductSelected(product: DynamicProxyProduct)
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DynamicProxyProduct) {
        val nameTv = holder.getView<AppCompatTextView>(R.id.tv_name)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val priceTv = holder.getView<AppCompatTextView>(R.id.tv_price)
        val oldPriceTv = holder.getView<AppCompatTextView>(R.id.tv_old_price)

        val protocol = item.protocolDescription?.takeIf { it.isNotBlank() }
        val tvProtocol = holder.getView<AppCompatTextView>(R.id.tv_protocol)
        tvProtocol.setText(R.string.protocol_label)

        // listOfNotNull drops a null or blank protocol, so the description is just the label text;
        // otherwise it reads "label. protocol".
        val protocolContentDescValue = listOfNotNull(tvProtocol.text.toString(), protocol).joinToString(". ")
        tvProtocol.contentDescription = protocolContentDescValue

        // The lookaround regex inserts a space without consuming characters, so "10GB" becomes "10
        // GB"; a null name shows as empty.
        nameTv.text = (item.goodName ?: "").replace(gbRegex, " ")
        // BigDecimal division by 100 is exact, so goodPrice 1250 gives " 12.5" and 1200 gives "
        // 12", with no rounding to two places.
        priceTv.text = context.getString(R.string.price_format, " " + BigDecimal(item.goodPrice).divide(BigDecimal(100)))
        oldPriceTv.text = context.getString(R.string.price_format, " " + BigDecimal(item.oldPrice).divide(BigDecimal(100)))
        oldPriceTv.paintFlags = oldPriceTv.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
        val selected = holder.adapterPosition == selectedPosition
        holder.itemView.isSelected = selected
        ivSelect.visibility = if (selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // NO_POSITION means the row is no longer bound to adapter data, so the click is
            // ignored rather than storing -1.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            selectedProduct = item
            notifyDataSetChanged()
            listener?.onProductSelected(item)
        }
    }

    fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
