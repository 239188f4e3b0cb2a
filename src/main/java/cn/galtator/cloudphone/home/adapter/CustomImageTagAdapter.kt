/*
 * Shows string tags as rows where at most one tag is selected at a time. Tapping the selected tag
 * clears the selection, and tapping another tag selects that one instead. The listener receives
 * the tag, or an empty string when the selection is cleared, and then every row is redrawn.
 */
package cn.galtator.cloudphone.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

// 自应用标签
class CustomImageTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.g3) {
    var selectedPosition = -1


    override fun convert(holder: BaseViewHolder, item: String) {
        val tvTemplateTag = holder.getView<TextView>(R.id.G5)
        tvTemplateTag.text = item
        // Selection is shown through the view's selected state, which is compared against
        // selectedPosition on each bind.
        tvTemplateTag.isSelected = holder.adapterPosition == selectedPosition

        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == selectedPosition) {
                selectedPosition = -1
                listener?.onTagSelected("")
            } else {
                selectedPosition = adapterPosition
                listener?.onTagSelected(item)
            }
            notifyDataSetChanged()
        }
    }

    var listener: OnTagSelectedListener? = null
    fun interface OnTagSelectedListener {
        fun onTagSelected(tag:String)
    }
}
