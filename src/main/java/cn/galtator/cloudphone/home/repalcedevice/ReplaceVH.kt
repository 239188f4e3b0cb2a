package cn.galtator.cloudphone.home.repalcedevice

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemChooseReplaceBinding

/**
 * 替换设备VH
 */
class ReplaceVH(val binding: ItemChooseReplaceBinding) : BaseViewHolder(binding.root)
