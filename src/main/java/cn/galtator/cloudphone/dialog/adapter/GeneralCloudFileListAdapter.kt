package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class GeneralCloudFileListAdapter<T> : BaseQuickAdapter<GeneralListItemDto<T>, BaseViewHolder>(R.layout.I) {

    override fun convert(holder: BaseViewHolder, item: GeneralListItemDto<T>) {
        val tvTitle: TextView = holder.getView<AppCompatTextView>(R.id.WJ)
        tvTitle.text = item.value

        // Both branches set a color, so a recycled row never keeps the selected color of an
        // earlier item.
        if (item.isSelect) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.o))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.armdevice_aa))
        }
    }
}
