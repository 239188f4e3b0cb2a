/*
 * Binds EmailType rows with name, a dollar-prefixed price and the stock count followed by a unit
 * string chosen by smsMode. setSmsMode redraws every row because the unit is read only during
 * convert.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.EmailType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 邮箱服务类型列表（EmailType 数据）
 * 行结构：名称 / 价格 / 库存
 */
class EmailServiceItemListAdapter : BaseQuickAdapter<EmailType, BaseViewHolder>(R.layout.F3) {
    @JvmField
    var smsMode: Boolean = true

    fun setSmsMode(isSms: Boolean) {
        smsMode = isSms
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EmailType) {
        val tvName: TextView = holder.getView<AppCompatTextView>(R.id.Wz)
        val tvPrice: TextView = holder.getView<AppCompatTextView>(R.id.eF)
        val tvStock: TextView = holder.getView<AppCompatTextView>(R.id.Xz)

        tvName.text = item.name
        tvPrice.text = "$" + item.price

        // For example, stockNum 12 with smsMode true shows 12 followed by string jn, and with
        // false, 12 followed by Qe.
        val unitText = if (smsMode) context.getString(R.string.jn) else context.getString(R.string.Qe)
        tvStock.text = item.stockNum.toString() + unitText
    }
}
