/*
 * Shows each permission label string as one item; holders wrap the generated binding so that
 * convert sets the text through its typed field.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemGrantSelectPermissionBinding

class GrantSelectPermissionAdapter :
    BaseQuickAdapter<String, GrantSelectPermissionVH>(R.layout.U3) {
    override fun convert(holder: GrantSelectPermissionVH, item: String) {
        holder.binding.permissionText.text = item
    }


    /**
     * Inflates without attaching to the parent, which leaves the RecyclerView to add the item
     * view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GrantSelectPermissionVH {
        val view = ItemGrantSelectPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrantSelectPermissionVH(view)
    }

}
