/*
 * Holds the item binding so the adapter reads its views directly.
 */
package cn.galtator.cloudphone.home.h2m

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemBeanDudectBinding

class DeductVH(val binding: ItemBeanDudectBinding) : BaseViewHolder(binding.root)
