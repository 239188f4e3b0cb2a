package cn.galtator.cloudphone.mine.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemMyBeanCvmBuyBinding

/**
 * Keeps the row's view binding, with its root serving as the item view.
 */
class CvmVH(val binding: ItemMyBeanCvmBuyBinding) : BaseViewHolder(binding.root)
