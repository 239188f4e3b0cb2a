/*
 * Shows purchasable time options as selectable rows with a name and a price, keeping the chosen
 * one in selectedPosition and selectedTime. A click stores the row's position and item, redraws
 * all rows with notifyDataSetChanged so only the matching row gets the selected background, check
 * icon and price color, then tells listener.
 */
package cn.galtator.cloudphone.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.math.BigDecimal

class ChangeGoosdAdapter : BaseQuickAdapter<GetUpOrDownEquipmentListResp.Wrap.GoodTime, BaseViewHolder>(
    R.layout.item_change_goods
) {
    var selectedPosition = 0
    var selectedTime: GetUpOrDownEquipmentListResp.Wrap.GoodTime? = null
    var listener: OnTimeSelectedListener? = null

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GetUpOrDownEquipmentListResp.Wrap.GoodTime) {
        var itemView = holder.itemView
        var tvTitle = holder.getView<TextView>(R.id.tvTitle)
        var tvSelect = holder.getView<ImageView>(R.id.tvSelect)
        var tvPrice = holder.getView<TextView>(R.id.tvPrice)
        tvTitle.text = item.goodName
        // goodPrice must be non-null or the !! throws; it is divided by 100, inserted into
        // price_format, and that result is passed into goods_time_price.
        tvPrice.text = context.getString(
            R.string.goods_time_price,
            context.getString(
                R.string.price_format,
                item.goodPrice!!.divide(BigDecimal(100)).toString()
            )
        )
        // Each branch resets the background, icon and text color so a recycled row does not keep
        // another item's selected look.
        if (holder.position == selectedPosition) {
            itemView.background = context.getDrawable(R.drawable.bg_goods_time_selected)
            tvSelect.background = context.getDrawable(R.drawable.ic_plan_checked)
            tvPrice.setTextColor(context.getColor(R.color.price_selected))
        } else {
            itemView.background = context.getDrawable(R.drawable.bg_goods_time_normal)
            tvSelect.background = context.getDrawable(R.drawable.ic_plan_unchecked)
            tvPrice.setTextColor(context.getColor(R.color.price_normal))
        }
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            selectedTime = item
            notifyDataSetChanged()
            listener?.onTimeSelected(item)
        }
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(time: GetUpOrDownEquipmentListResp.Wrap.GoodTime)
    }

}
