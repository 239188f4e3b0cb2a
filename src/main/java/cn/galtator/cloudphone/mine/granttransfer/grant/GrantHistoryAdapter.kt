/*
 * Shows CloudVM items as history rows that show only the device name, built on HistoryVH
 * view-binding holders.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemGrantDeviceHistoryBinding

class GrantHistoryAdapter(resId: Int) : BaseQuickAdapter<CloudVM, HistoryVH>(resId) {

    override fun convert(holder: HistoryVH, data: CloudVM) {
        // Only padName is shown. Other CloudVM fields, such as equipmentId, do not appear.
        holder.binding.deviceNameText.text = data.padName
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HistoryVH {
        val binding =
            ItemGrantDeviceHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryVH(binding)
    }
}
