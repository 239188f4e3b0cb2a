/*
 * Binds each IconItem to a row of the caller's layout. It loads iconUrl into R.id.bd, passes
 * cornerRadius to ImageUtil, and writes name into R.id.fJ. cornerRadius starts at 8dp converted to
 * pixels and can be reassigned before rows bind.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil

import cn.galtator.cloudphone.create.adapter.IconItem

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.ImageUtil

/**
 * 通用图标列表适配器
 */
class IconAdapter(layoutResId: Int) : BaseQuickAdapter<IconItem, BaseViewHolder>(layoutResId) {
    var cornerRadius: Int

    init {
        cornerRadius = SizeUtils.dp2px(8f)
    }

    override fun convert(holder: BaseViewHolder, item: IconItem) {
        val icon = holder.getView<AppCompatImageView>(R.id.bd)
        ImageUtil.load(icon, item.iconUrl, cornerRadius)
        holder.setText(R.id.fJ, item.name)
    }

    /**
     * Items match by IconItem equality, and only iconUrl and name decide whether a matched row's
     * content has changed.
     */
    class IconDiffCallback : DiffUtil.ItemCallback<IconItem>() {
        override fun areItemsTheSame(oldItem: IconItem, newItem: IconItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: IconItem, newItem: IconItem): Boolean {
            return oldItem.iconUrl == newItem.iconUrl && oldItem.name == newItem.name
        }
    }
}
