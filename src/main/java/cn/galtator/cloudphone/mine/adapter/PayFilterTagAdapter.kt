/*
 * Lists payment filter tags as single-choice rows. The row whose position equals selectedPosition
 * gets the selected background and check icon. A tap stores that row's position and redraws every
 * row, so only one stays marked.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.setVisible

/**
 * 支付筛选标签对应的adapter
 */
class PayFilterTagAdapter : BaseQuickAdapter<PayFilterTag, BaseViewHolder>(R.layout.item_pay_method) {

    /**
     * Starts at 0, so the first tag looks chosen before any tap.
     */
    private var selectedPosition = 0 // 默认选中第一个

    /**
     * Only stores the value; a caller must refresh the list for rows to redraw.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(baseViewHolder: BaseViewHolder, entity: PayFilterTag) {
        val tvName = baseViewHolder.getView<TextView>(R.id.tv_name)
        val icon = baseViewHolder.getView<ImageView>(R.id.iv_icon)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val container = baseViewHolder.itemView

        // The layout is shared with payment methods, but tags have no image, so the icon stays
        // hidden.
        icon.setVisible(false)
        tvName.text = entity.typeName.trim()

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
            // Rebinding every row clears the old highlight and draws the new one.
            notifyDataSetChanged()
        }
    }
}
