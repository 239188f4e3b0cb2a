/*
 * Lets DiffUtil compare string lists by plain equality, so equal strings count as both the same
 * item and unchanged content.
 */
package cn.galtator.cloudphone.create.adapter.sub

import androidx.recyclerview.widget.DiffUtil

class StringItemCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
