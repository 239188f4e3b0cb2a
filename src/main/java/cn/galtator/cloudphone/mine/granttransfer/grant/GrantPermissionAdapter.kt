/*
 * Lists PermissionItem rows whose selection lives in each item's isSelect flag, which a tap on the
 * row or on its icon flips. joinSelectedKeys then reads those flags to build the chosen keys as
 * one comma-separated string.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.PermissionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemGrantPermissionBinding

class GrantPermissionAdapter : BaseQuickAdapter<PermissionItem, GrantPermissionVH>(R.layout.item_grant_permission) {

    override fun convert(holder: GrantPermissionVH, data: PermissionItem) {
        holder.binding.permissionText.text = data.name

        // Set on every bind because holders are reused, so a recycled row shows its own item's
        // state and not the last one's.
        holder.binding.permissionIcon.isSelected = data.isSelect

        // Row and icon taps run the same toggle, changing the data flag and the icon together
        // without a full adapter refresh.
        holder.binding.root.setOnClickListener {
            data.isSelect = !data.isSelect
            holder.binding.permissionIcon.isSelected = data.isSelect
        }

        holder.binding.permissionIcon.setOnClickListener {
            data.isSelect = !data.isSelect
            holder.binding.permissionIcon.isSelected = data.isSelect
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GrantPermissionVH {
        val binding =
            ItemGrantPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrantPermissionVH(binding)
    }

    /**
     * With keys "a", "b" and "c" where only a and c are selected, the result is "a,c", in list
     * order.
     */
    fun joinSelectedKeys(): String {
        return data.filter { it.isSelect }.joinToString(separator = ",") { it.key }
    }
}
