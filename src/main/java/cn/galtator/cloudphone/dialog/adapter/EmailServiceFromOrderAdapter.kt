/*
 * Binds each EmailService to an icon-and-name row: Glide loads item.icon into the image view,
 * using drawable Mc if loading fails, and serviceName fills the text.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.EmailService
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

/**
 * 邮箱服务列表（带图标）
 */
class EmailServiceFromOrderAdapter : BaseQuickAdapter<EmailService, BaseViewHolder>(R.layout.G3) {

    override fun convert(holder: BaseViewHolder, item: EmailService) {
        val imgIcon = holder.getView<ImageView>(R.id.zc)
        val tvName = holder.getView<TextView>(R.id.Wz)

        // Glide's into on a recycled view replaces that view's earlier request, so an old row's
        // icon does not land here.
        Glide.with(context)
            .load(item.icon)
            .error(R.drawable.Mc)
            .into(imgIcon)

        tvName.text = item.serviceName
    }
}
