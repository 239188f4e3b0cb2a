/*
 * Shows a list of proxy goods, each with its name and a price stored in hundredths, and highlights
 * one row as selected. selectedPosition drives the highlight: convert compares each row's position
 * with it, and a row click or selectPosition changes it and redraws every row. A click also stores
 * the item in selectedGood, reports an analytics event through Reporter and then tells the
 * optional listener.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.math.BigDecimal

class GoosdAdapter : BaseQuickAdapter<GetProxyGoodsResponse, BaseViewHolder>(R.layout.x) {
    /**
     * Starts at 0, so the first row is highlighted before any click; selectPosition changes it
     * without touching selectedGood.
     */
    var selectedPosition = 0
    var listener: OnGoodSelectedListener? = null
    /**
     * Stays null until a row is clicked.
     */
    var selectedGood: GetProxyGoodsResponse? = null

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GetProxyGoodsResponse) {
        val contentLayout = holder.itemView
        val itemTitle = holder.getView<AppCompatTextView>(R.id.Hu)
        val itemIllustration = holder.getView<ImageView>(R.id.Wb)
        val goodPrize = holder.getView<AppCompatTextView>(R.id.eF)
        itemTitle.text = item.proxyGoodName
        // Prices are in hundredths: a null price shows as 0, 1999 becomes 19.99 and 1000 becomes
        // 10, because the exact quotient keeps only the scale it needs.
        var price = item.proxyGoodPrice ?: BigDecimal.ZERO
        price = price.divide(BigDecimal(100))
        val formattedPrice = price.toString()
        val showingPrice = context.getString(R.string.bd, formattedPrice)
        goodPrize.text = context.getString(R.string.Tm, showingPrice)
        if (holder.position == selectedPosition) {
            contentLayout.background = context.getDrawable(R.drawable.k3)
            itemIllustration.background = context.getDrawable(R.drawable.Nc)
            goodPrize.setTextColor(context.getColor(R.color.S))
        } else {
            contentLayout.background = context.getDrawable(R.drawable.j3)
            itemIllustration.background = context.getDrawable(R.drawable.Sc)
            goodPrize.setTextColor(context.getColor(R.color.armdeviceInfo_h))

        }
        holder.itemView.setOnClickListener {
            Reporter.fireV2(
                REvent.vmos_static_ip(
                    "static_ip_goods_click",
                    item.proxyGoodId.toString(),
                    item.proxyGoodName
                )
            )
            // The position is set before the full redraw so that, in the same pass, the old row
            // loses the highlight and the clicked row gains it.
            selectedPosition = holder.adapterPosition
            selectedGood = item
            notifyDataSetChanged()
            listener?.onGoodSelected(item)
        }
    }

    interface OnGoodSelectedListener {
        fun onGoodSelected(good: GetProxyGoodsResponse)
    }

    fun selectPosition(index: Int) {
        selectedPosition = index
        notifyDataSetChanged()
    }
}
