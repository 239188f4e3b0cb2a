/*
 * View holder that keeps the generated row binding alongside BaseViewHolder.
 */
package cn.galtator.cloudphone.home.rom

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemImageVersionBinding

class VersionVH(val binding: ItemImageVersionBinding) : BaseViewHolder(binding.root)
