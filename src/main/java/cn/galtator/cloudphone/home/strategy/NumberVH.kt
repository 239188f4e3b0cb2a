package cn.galtator.cloudphone.home.strategy

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.RvItemPenetrateNumberBinding

/**
 * 数字 ViewHolder
 */
class NumberVH(val binding: RvItemPenetrateNumberBinding) : BaseViewHolder(binding.root)
