/*
 * Binds each EmailServiceRecord to an order row, showing its email address and passing the raw
 * emailStatus to applyEmailStatusStyle for the status cell.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import cn.galtator.cloudphone.service.vo.EmailServiceRecord
import cn.galtator.cloudphone.widget.applyEmailStatusStyle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 邮箱订单项适配器
 */
class EmailOrderItemAdapter : BaseQuickAdapter<EmailServiceRecord, BaseViewHolder>(R.layout.E3) {

    /**
     * Both views are written on every bind, so a recycled row never keeps the previous record's
     * email or status.
     */
    override fun convert(holder: BaseViewHolder, item: EmailServiceRecord) {
        val tvEmail = holder.getView<TextView>(R.id.g7)
        val tvStatus = holder.getView<TextView>(R.id.y0)

        tvEmail.text = item.email
        // applyEmailStatusStyle sets both the text and the styling from the raw emailStatus value.
        tvStatus.applyEmailStatusStyle(item.emailStatus)
    }
}
