/*
 * Holds the item_device_grant binding so GrantAdapter can set the name view directly.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemDeviceGrantBinding

class GrantVH(val binding: ItemDeviceGrantBinding) : BaseViewHolder(binding.root)
