/*
 * Wraps an ItemExchangeSelectDeviceBinding so an adapter reaches the item's views through the
 * binding.
 */
package cn.galtator.cloudphone.mine

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemExchangeSelectDeviceBinding

class EquipmentVH(val binding: ItemExchangeSelectDeviceBinding) : BaseViewHolder(binding.root)
