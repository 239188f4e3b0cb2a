/*
 * Holds the item_grant_permission binding so GrantPermissionAdapter can reach the row's views
 * directly.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemGrantPermissionBinding

class GrantPermissionVH(val binding: ItemGrantPermissionBinding) : BaseViewHolder(binding.root)
