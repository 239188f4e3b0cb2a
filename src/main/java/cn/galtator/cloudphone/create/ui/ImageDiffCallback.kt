/*
 * Lets the adapter diff ImageItem lists when its data is replaced.
 */
package cn.galtator.cloudphone.create.ui

import androidx.recyclerview.widget.DiffUtil
import cn.galtator.cloudphone.create.adapter.ImageItem

class ImageDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
        // Identity is full ImageItem equality; contents compare only image url and title.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ImageItem,
        newItem: ImageItem
    ): Boolean {
        return oldItem.imageUrl == newItem.imageUrl && oldItem.title == newItem.title
    }
}
