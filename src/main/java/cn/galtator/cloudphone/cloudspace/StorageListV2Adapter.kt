/*
 * Shows a single-choice list of StorageGoods in which one row at a time is drawn highlighted.
 * convert uses selectedPosition to decide the highlight. A tap stores the position and goods,
 * rebinds every row, and then reports the goods to onSelectListener. selectPosition lets the
 * caller move the highlight without firing the listener.
 */
package cn.galtator.cloudphone.cloudspace

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.StorageGoods
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.math.BigDecimal

class StorageListV2Adapter : BaseQuickAdapter<StorageGoods, BaseViewHolder>(R.layout.t) {

    /**
     * Starts at 0, so the first row is highlighted before any tap, while selectedGoods stays null
     * until a tap.
     */
    var selectedPosition = 0
    var selectedGoods: StorageGoods? = null
    var onSelectListener: OnSelectListener? = null

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StorageGoods) {

        val liner = holder.getView<LinearLayout>(R.id.Bg)
        val name = holder.getView<TextView>(R.id.Hu)
        val timeDay = holder.getView<TextView>(R.id.CC)
        val liner3 = holder.getView<ImageView>(R.id.Wb)
        val price = holder.getView<TextView>(R.id.eF)
        val orgPrice = holder.getView<TextView>(R.id.HD)

        val subscriptText = holder.getView<TextView>(R.id.Jz)

        subscriptText.text = item.subscriptTips
        name.text = item.storageName

        // Minutes to whole days by integer division: 10080/60/24 = 7, and anything under 1440
        // shows 0.
        val day: Int = ((item.useTime) / 60 / 24)

        timeDay.text = context.getString(R.string.G4, day.toString())
        // Prices are divided by 100, so 1990 renders as 19.9 and 2000 as 20. Dividing by 100
        // always gives a terminating decimal, so divide without a scale does not throw.
        price.text = context.getString(R.string.bd," ${BigDecimal(item.payPrice).divide(BigDecimal(100))}")
        orgPrice.text = context.getString(R.string.bd,  " ${BigDecimal(item.oldPrice).divide(BigDecimal(100))}")

        orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Both branches set both backgrounds, so a recycled row never keeps the highlight of the
        // position it showed before.
        if (holder.layoutPosition == selectedPosition) {
            liner.background = context.getDrawable(R.drawable.k3)
            liner3.background = context.getDrawable(R.drawable.Nc)
        } else {
            liner.background = context.getDrawable(R.drawable.j3)
            liner3.background = context.getDrawable(R.drawable.Sc)
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, not captured at bind time, so the stored index
            // accounts for inserts or removals made since the bind.
            selectedPosition = holder.adapterPosition
            selectedGoods = item
            // A full refresh is needed so that the previously highlighted row is rebound without
            // its highlight.
            notifyDataSetChanged()
            onSelectListener?.onSelect(item)
        }

    }

    /**
     * Moves only the highlight; selectedGoods and the listener are left untouched.
     */
    fun selectPosition(index: Int){
        selectedPosition = index
        notifyDataSetChanged()
    }


    interface OnSelectListener {
        fun onSelect(goods: StorageGoods)
    }
}
