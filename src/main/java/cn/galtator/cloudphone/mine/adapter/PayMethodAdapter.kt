/*
 * Lists payment methods as single-choice rows showing each method's name and remote image. A row
 * is marked when its position equals selectedPosition. A tap stores the new position and refreshes
 * every row.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 支付列表对应的adapter
 */
class PayMethodAdapter : BaseQuickAdapter<GetPayMethod, BaseViewHolder>(R.layout.item_pay_method) {

    /**
     * Renames the property's generated accessors to selectedPositionValue on the JVM, so they
     * don't clash with the explicit getSelectedPosition and setSelectedPosition, which have the
     * same signatures.
     */
    @get:JvmName("selectedPositionValue")
    @set:JvmName("selectedPositionValue")
    var selectedPosition = 0 // 默认选中第一个支付方式

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(baseViewHolder: BaseViewHolder, entity: GetPayMethod) {
        val tvName = baseViewHolder.getView<TextView>(R.id.tv_name)
        val icon = baseViewHolder.getView<ImageView>(R.id.iv_icon)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val container = baseViewHolder.itemView

        // A method with a null payName throws NullPointerException here through !!.
        tvName.text = entity.payName!!.trim()
        // Glide fills the icon from payImgUrl asynchronously, bound to the adapter's context.
        Glide.with(context).load(entity.payImgUrl).into(icon)

        if (baseViewHolder.position ==  selectedPosition) {
            container.setBackgroundResource(R.drawable.bg_pay_selected)
            ivCheck.setBackgroundResource(R.drawable.ic_selected)
        } else {
            container.setBackgroundResource(R.drawable.bg_pay_normal)
            ivCheck.setBackgroundResource(R.drawable.ic_unselected)
        }

        baseViewHolder.itemView.setOnClickListener {
            val lastPosition = selectedPosition
            setSelectedPosition(baseViewHolder.adapterPosition)
            // For example, tapping row 2 while row 0 is selected sets selectedPosition to 2, and
            // the rebind unmarks row 0 and marks row 2.
            notifyDataSetChanged()
        }
    }
}
