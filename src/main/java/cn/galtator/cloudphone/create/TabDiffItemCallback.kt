/*
 * DiffUtil callback that counts two TabItems as one item only when they are equal, so any changed
 * tab is treated as a removal plus an insertion.
 */
package cn.galtator.cloudphone.create

import androidx.recyclerview.widget.DiffUtil

class TabDiffItemCallback : DiffUtil.ItemCallback<TabItem>() {
    override fun areItemsTheSame(
        oldItem: TabItem,
        newItem: TabItem,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: TabItem,
        newItem: TabItem,
    ): Boolean {
        return oldItem == newItem
    }
}
