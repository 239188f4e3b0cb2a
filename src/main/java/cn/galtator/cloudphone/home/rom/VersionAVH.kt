/*
 * Holds an ItemGroupBinding so VersionAAdapter can reach row views without lookups.
 */
package cn.galtator.cloudphone.home.rom

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemGroupBinding

class VersionAVH(val binding: ItemGroupBinding) : BaseViewHolder(binding.root)
