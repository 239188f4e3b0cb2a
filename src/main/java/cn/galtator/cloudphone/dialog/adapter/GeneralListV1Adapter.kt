/*
 * Binds GeneralListItemDto rows exactly as GeneralListAdapter does, value text in C2 when isSelect
 * and armdevice_aa otherwise, but inflates layout J.
 */
package cn.galtator.cloudphone.dialog.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class GeneralListV1Adapter<T> : BaseQuickAdapter<GeneralListItemDto<T>, BaseViewHolder>(R.layout.J) {

    override fun convert(holder: BaseViewHolder, item: GeneralListItemDto<T>) {
        val tvTitle: TextView = holder.getView<AppCompatTextView>(R.id.WJ)
        tvTitle.text = item.value

        // Setting the color in both branches keeps recycled rows from showing a stale selected
        // state.
        if (item.isSelect) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.C2))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.armdevice_aa))
        }
    }
}
