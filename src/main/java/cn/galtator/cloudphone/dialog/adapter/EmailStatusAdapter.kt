/*
 * Lists EmailStatus entries in the single-line layout I, writing only each status's statusName
 * into text view WJ, with no selection styling.
 */
package cn.galtator.cloudphone.dialog.adapter

import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.EmailStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class EmailStatusAdapter : BaseQuickAdapter<EmailStatus, BaseViewHolder>(R.layout.I) {

    override fun convert(holder: BaseViewHolder, item: EmailStatus) {
        holder.getView<AppCompatTextView>(R.id.WJ).text = item.statusName
    }
}
