/*
 * Row holder that keeps the inflated ItemConfigBinding for typed access to views.
 */
package cn.galtator.cloudphone.create.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemConfigBinding

class DeviceVH(val binding: ItemConfigBinding): BaseViewHolder(binding.root) {
}
