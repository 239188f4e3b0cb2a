/*
 * Wraps an ItemSingleAppBinding so the adapter reaches item views through it.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemSingleAppBinding

class IconVH(val binding: ItemSingleAppBinding) : BaseViewHolder(binding.root)
