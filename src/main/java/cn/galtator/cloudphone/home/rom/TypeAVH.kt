/*
 * Keeps the ItemGroupBinding on the holder, with its root as the item view.
 */
package cn.galtator.cloudphone.home.rom

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemGroupBinding

class TypeAVH(val binding: ItemGroupBinding) : BaseViewHolder(binding.root)
