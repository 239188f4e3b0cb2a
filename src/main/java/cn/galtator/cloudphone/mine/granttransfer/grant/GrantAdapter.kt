/*
 * Shows CloudVM devices as rows of name followed by sub code in parentheses, built on GrantVH
 * view-binding holders.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemDeviceGrantBinding

class GrantAdapter(resId: Int) : BaseQuickAdapter<CloudVM, GrantVH>(resId) {

    override fun convert(holder: GrantVH, data: CloudVM) {
        // For example, padName "Pad" with sub code "07" shows as "Pad(07)".
        holder.binding.nameView.text = "${data.padName}(${data.getSubCode()})"
    }

    /**
     * Inflates the item binding directly so that convert can reach its views through GrantVH.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GrantVH {
        val binding =
            ItemDeviceGrantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrantVH(binding)
    }
}
