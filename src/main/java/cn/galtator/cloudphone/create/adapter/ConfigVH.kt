package cn.galtator.cloudphone.create.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemConfigBinding

/**
 * Holds the inflated item binding so the adapter can reach its views directly.
 */
class ConfigVH(val binding: ItemConfigBinding) : BaseViewHolder(binding.root)
