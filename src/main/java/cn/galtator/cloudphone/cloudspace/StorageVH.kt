/*
 * Holds the inflated storage-row binding so adapters reach its views directly.
 */
package cn.galtator.cloudphone.cloudspace

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.LayoutBuyStorageItemBinding

class StorageVH(val binding: LayoutBuyStorageItemBinding) : BaseViewHolder(binding.root)
