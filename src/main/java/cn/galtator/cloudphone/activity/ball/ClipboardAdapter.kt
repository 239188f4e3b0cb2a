/*
 * Lists clipboard strings, building each row from ItemClipboardBinding and letting an optional
 * onBind callback adjust the row before the text is filled in.
 */
package cn.galtator.cloudphone.activity.ball

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemClipboardBinding

class ClipboardAdapter : BaseQuickAdapter<String, ClipVH>(R.layout.item_clipboard) {

    var onBind: ((holder: ClipVH, item: String) -> Unit)? = null

    override fun convert(holder: ClipVH, item: String) {
        // Runs before the text is set, so clipText always ends up showing item whatever the
        // callback wrote there.
        onBind?.invoke(holder, item)
        holder.binding.clipText.setText(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ClipVH {
        return ClipVH(ItemClipboardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
