/*
 * Holds the generated item binding so the device adapter reaches views by typed field.
 */
package cn.galtator.cloudphone.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemCvmGrantPermissionBinding

class GrantPermissionVH(val binding: ItemCvmGrantPermissionBinding) :
    BaseViewHolder(binding.root) {
}
