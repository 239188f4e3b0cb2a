/*
 * View holder that keeps a grant-device history row binding and is built on that binding's root
 * view.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemGrantDeviceHistoryBinding

class HistoryVH(val binding: ItemGrantDeviceHistoryBinding) : BaseViewHolder(binding.root)
