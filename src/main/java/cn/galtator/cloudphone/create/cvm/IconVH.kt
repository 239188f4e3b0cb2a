package cn.galtator.cloudphone.create.cvm

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemAppIconBinding

/** 应用 ViewHolder（使用 ViewBinding） */
class IconVH(
    val binding: ItemAppIconBinding,
) : BaseViewHolder(binding.root)
