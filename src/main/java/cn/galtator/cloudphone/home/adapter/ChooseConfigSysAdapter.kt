/*
 * Lists Android versions as selectable rows using a view-binding holder created in
 * onCreateDefViewHolder, with selectedPosition deciding which row is drawn selected.
 * selectPosition moves the highlight and redraws every row, and getSelectedVersion reads the
 * chosen item back.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.AndroidVersion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemDeviceBgBinding

class ChooseConfigSysAdapter : BaseQuickAdapter<AndroidVersion, ChooseConfigSysAdapter.ConfigVH>(
    R.layout.item_device_bg
) {
    class ConfigVH(val binding: ItemDeviceBgBinding) : BaseViewHolder(binding.root)

    var selectedPosition = 0

    override fun convert(holder: ConfigVH, item: AndroidVersion) {
        val position = holder.layoutPosition
        holder.binding.root.isSelected = selectedPosition == position
        holder.binding.title.text = item.androidName
        if (holder.position == selectedPosition) {
            holder.binding.root.setBackgroundResource(R.drawable.bg_option_selected)
            holder.binding.indicator.setBackgroundResource(R.drawable.ic_option_checked)
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.bg_option_normal)
            holder.binding.indicator.setBackgroundResource(R.drawable.ic_config_unchecked)
        }
    }

    fun getSelectedVersion(): AndroidVersion {
        // An out-of-range position falls back to the first item: selectedPosition 5 with three
        // versions returns data[0]. The list must not be empty, or data[0] throws.
        val pos = if (selectedPosition >= data.size || selectedPosition < 0) {
            0
        } else {
            selectedPosition
        }
        return data[pos]
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        val binding = ItemDeviceBgBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConfigVH(binding)
    }

    /**
     * The index is stored without a range check; a value outside data highlights no row, and
     * getSelectedVersion then returns the first item.
     */
    fun selectPosition(index: Int) {
        if (selectedPosition < 0) {
            selectedPosition = 0
        }
        selectedPosition = index
        notifyDataSetChanged()
    }
}
