/*
 * Wraps an ItemLoginHistoryBinding so an adapter reaches the item's views through the binding.
 */
package cn.galtator.cloudphone.mine

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemLoginHistoryBinding

class HistoryVH(val binding: ItemLoginHistoryBinding) : BaseViewHolder(binding.root)
