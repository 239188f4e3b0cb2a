/*
 * Renders EmailService items in the same name/price/stock row as the EmailType list, with the same
 * smsMode unit switch. The stock text is written only when context is non-null; otherwise that
 * cell is left unchanged.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.EmailService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 邮箱服务列表
 * 行结构：名称 / 价格 / 库存
 */
class EmailServiceListAdapter : BaseQuickAdapter<EmailService, BaseViewHolder>(R.layout.F3) {
    @JvmField
    var smsMode: Boolean = true

    fun setSmsMode(isSms: Boolean) {
        smsMode = isSms
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EmailService) {
        val tvName: TextView = holder.getView<AppCompatTextView>(R.id.Wz)
        val tvPrice: TextView = holder.getView<AppCompatTextView>(R.id.eF)
        val tvStock: TextView = holder.getView<AppCompatTextView>(R.id.Xz)

        tvName.text = item.serviceName
        tvPrice.text = "$" + item.price
        if (context != null) {
            // With smsMode true the unit comes from string jn, otherwise from Qe, appended right
            // after the number with no space.
            val unitText = if (smsMode) context.getString(R.string.jn) else context.getString(R.string.Qe)
            tvStock.text = item.stockNum.toString() + unitText
        }
    }
}
