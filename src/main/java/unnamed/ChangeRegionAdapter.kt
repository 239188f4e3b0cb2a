/*
 * Shows region groups in a RecyclerView as a two-level expandable list: each GroupData becomes a
 * header row followed, when expanded, by one row per device. getItemCount and getItemInfo walk the
 * same area list to map flat positions to area and device indexes, and both view types and binding
 * rely on that mapping. Checked and expanded state live on the data objects themselves. Header and
 * device clicks change that state, report the selection through the two constructor callbacks, and
 * redraw every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.service.vo.GroupData
import cn.galtator.cloudphone.service.vo.RenewEquipmentList

import com.galtator.R
import com.galtator.databinding.ItemCvmChangeRegionBinding
import com.galtator.utils.DurationFormatter
import com.galtator.utils.ImageLoader

class ChangeRegionAdapter(
    private val onAreaClick: (position: Int,group: GroupData,items: List<RenewEquipmentList>,checked: Boolean) -> Unit,
    private val onDeviceSelected: (List<RenewEquipmentList>) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * View type codes derived from getItemInfo; onCreateViewHolder rejects any other value.
     */
    companion object {
        const val TYPE_AREA = 0
        const val TYPE_DEVICE = 1
    }
    
    /**
     * Replaced by updateAreas; clicks change isExpanded, isChecked and selectedCount on these
     * objects directly.
     */
    private var areas: List<GroupData> = mutableListOf()
    
    /**
     * Walks areas in the same order getItemCount counts them, giving a device index of -1 for
     * header rows. Example: area 0 expanded with 2 devices and area 1 collapsed. Position 2 passes
     * the header (currentPos 1), then 2 < 1 + 2 gives (0, 1), and position 3 is area 1's header.
     * Positions past the end give null.
     */
    fun getItemInfo(position: Int): Pair<Int, Int>? {
        var currentPos = 0
        areas.forEachIndexed { areaIndex, area ->
            if (currentPos == position) {
                return Pair(areaIndex, -1) // -1 表示区域项本身
            }
            currentPos++
            
            if (area.isExpanded) {
                // Collapsed areas skip this block, so their devices take no positions.
                if (position < currentPos + area.devices.size) {
                    return Pair(areaIndex, position - currentPos)
                }
                currentPos += area.devices.size
            }
        }
        return null
    }
    
    override fun getItemViewType(position: Int): Int {
        // An unmapped position yields -1, which onCreateViewHolder turns into an exception.
        val info = getItemInfo(position) ?: return -1
        return if (info.second == -1) TYPE_AREA else TYPE_DEVICE
    }

    
    /**
     * Keeps the given list itself and redraws every row, since both the row count and the mapping
     * may change.
     */
    fun updateAreas(newAreas: List<GroupData>) {
        areas = newAreas
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var count = 0
        areas.forEach { area ->
            count++ // 区域项本身
            if (area.isExpanded) {
                count += area.devices.size // 设备项
            }
        }
        return count
    }
    
    inner class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAreaName: TextView = itemView.findViewById(R.id.tv_area_name)
        val ivExpand: ImageView = itemView.findViewById(R.id.iv_expand)
        val cbAreaSelect: ImageView = itemView.findViewById(R.id.cb_area_select)

        fun bind(area: GroupData) {
            // Recounts from the device flags on every bind and stores the result back on the
            // group.
            val selectedCount = area.devices.count { it.isChecked }
            area.selectedCount = selectedCount
            
            tvAreaName.text = "${area.name} ($selectedCount/${area.devices.size})"
            when {
                // An area with no devices gives 0 <= 0 and shows the select-all icon.
                area.devices.size <= selectedCount -> {
                    cbAreaSelect.setImageResource(R.drawable.ic_area_select_all)
                }
                selectedCount == 0 -> {
                    cbAreaSelect.setImageResource(R.drawable.ic_area_select_none)
                }
                else -> {
                    cbAreaSelect.setImageResource(R.drawable.ic_area_select_partial)
                }
            }
            // The arrow is rotated -90 degrees while the group is collapsed.
            ivExpand.rotation = if (area.isExpanded) 0f else -90f
        }
    }
    
    inner class DeviceViewHolder(val binding: ItemCvmChangeRegionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(device: RenewEquipmentList) {
            // 使用 binding 直接访问视图
            ImageLoader.load(binding.ivAvatar, device.androidVersionAvatar)
            binding.tvPadName.text = device.padName 
            binding.tvEquipmentId.text = binding.root.context.getString(R.string.equipment_id_format, device.equipmentId.toString())
            updateRemainingTime(binding.tvTimeRemaining, device.signExpirationTimeTamp)
            binding.cbDevice.isSelected = device.isChecked
        }

        /**
         * Reads the string as epoch milliseconds; null or non-numeric input becomes 0 and so shows
         * as expired.
         */
        private fun updateRemainingTime(textView: TextView, timeString: String?) {
            val currentTime = System.currentTimeMillis()
            val endTime = timeString?.toLongOrNull() ?: 0L
            val duration = endTime - currentTime
            val isExpired = duration <= 0

            val displayText = DurationFormatter.formatDuration(
                kotlin.math.abs(duration),
                textView.resources.getString(R.string.duration_unit_day),
                textView.resources.getString(R.string.duration_unit_hour),
                textView.resources.getString(R.string.duration_unit_minute)
            )
            // Zero or negative remaining time shows the expired text; the formatted absolute
            // duration appears only while time is left.
            if (isExpired) {
                textView.text = textView.resources.getString(R.string.expired)
            } else {
                textView.text = displayText
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AREA -> {
                val view = inflater.inflate(R.layout.item_cvm_change_region_area, parent, false)
                AreaViewHolder(view)
            }
            TYPE_DEVICE -> {
                val binding = ItemCvmChangeRegionBinding.inflate(inflater, parent, false)
                DeviceViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_AREA -> {
                holder as AreaViewHolder
                val info = getItemInfo(position) ?: return
                val areaIndex = info.first
                val area = areas[areaIndex]
                holder.bind(area)
                // Expanding or collapsing changes the row count, so the whole list is refreshed.
                holder.itemView.setOnClickListener {
                    area.isExpanded = !area.isExpanded
                    notifyDataSetChanged()
                }
                val cbAreaSelect: ImageView = holder.itemView.findViewById(R.id.cb_area_select)
                cbAreaSelect.setOnClickListener {
                    // Every device in the area is checked unless all already are, in which case
                    // all are cleared.
                    cbAreaSelect.isSelected = area.devices.any { !it.isChecked }
                    area.devices.forEach {
                        it.isChecked = cbAreaSelect.isSelected
                    }
                    val selectedCount = area.devices.count { it.isChecked }
                    area.selectedCount = selectedCount
                    // Reports this group's new state together with the checked devices from every
                    // group.
                    onAreaClick(areaIndex, area, getSelectedDevices(), cbAreaSelect.isSelected)
                    notifyDataSetChanged()
                }
            }
            TYPE_DEVICE -> {
                holder as DeviceViewHolder
                val info = getItemInfo(position) ?: return
                val item = areas[info.first].devices[info.second]
                val area = areas[info.first]
                holder.bind(item)
                // A full refresh lets the group header, which is a separate row, show the new
                // count and icon.
                holder.itemView.setOnClickListener {
                    item.isChecked = !item.isChecked
                    area.selectedCount = area.devices.count { it.isChecked }
                    onDeviceSelected(getSelectedDevices())
                    notifyDataSetChanged()
                }
            }
        }
    }
    
    /**
     * Gathers devices from all groups in group order, including collapsed ones, and keeps only
     * checked ones with a non-null equipmentId.
     */
    fun getSelectedDevices(): List<RenewEquipmentList> {
        val selectedDevices = mutableListOf<RenewEquipmentList>()
        areas.forEach { area ->
            selectedDevices.addAll(area.devices)
        }
        return selectedDevices.filter { it.equipmentId != null && it.isChecked }
    }
}
