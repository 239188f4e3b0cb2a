/*
 * Holds a row's generated view binding so adapters can reach its views directly.
 */
package cn.galtator.cloudphone.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemGrantSelectPermissionBinding

class GrantSelectPermissionVH(val binding: ItemGrantSelectPermissionBinding) :
        BaseViewHolder(binding.root) {}
