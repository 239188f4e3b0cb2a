/*
 * Shows device groups as one flat RecyclerView list: each group row is followed by its device rows
 * while the group is expanded. findPosition maps a flat position to a group index and a device
 * index, and getItemCount, getItemViewType and both bind paths depend on it. Check and expand
 * state lives in the GroupData and RenewEquipmentList objects themselves. Clicks change those
 * objects, report the selected devices through the two callbacks, then rebind everything with
 * notifyDataSetChanged. The list starts empty until updateAreas is called.
 */
package cn.galtator.cloudphone.home.changezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.home.renew.formatExpiry
import cn.galtator.cloudphone.service.vo.GroupData
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.galtator.R
import com.galtator.databinding.ItemCvmRenewBinding
import com.galtator.utils.AvatarLoader

class RealDeviceGroupAdapter(
    private val onAreaClick: (areaIndex: Int, area: GroupData, selectedDevices: List<RenewEquipmentList>, isAll: Boolean) -> Unit,
    private val onDeviceSelected: (List<RenewEquipmentList>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_AREA = 0
        const val TYPE_DEVICE = 1
    }

    /**
     * The caller's list is kept as passed in, so flags changed by clicks land on the caller's
     * objects.
     */
    private var areas: List<GroupData> = mutableListOf()

    fun updateAreas(newAreas: List<GroupData>) {
        areas = newAreas
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val result = findPosition(position)
        // Positions that findPosition cannot map give -1, which onCreateViewHolder rejects with an
        // exception.
        return if (result == null) -1 else if (result.second == -1) TYPE_AREA else TYPE_DEVICE
    }

    /**
     * One row per group, plus its devices when expanded: group A expanded with 2 devices and group
     * B collapsed gives 1 + 2 + 1 = 4.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (area in areas) {
            count++
            if (area.isExpanded) count += area.devices.size
        }
        return count
    }

    /**
     * 将列表位置映射为 (分组下标, 设备下标)，分组行的设备下标为 -1
     */
    private fun findPosition(position: Int): Pair<Int, Int>? {
        // Walks the groups in order, moving past each header and each expanded group's devices; in
        // the example above, 0 → (0,-1), 1 → (0,0), 2 → (0,1), 3 → (1,-1), and 4 or more → null.
        var currentPos = 0
        for (i in areas.indices) {
            if (currentPos == position) return Pair(i, -1)
            currentPos++
            if (areas[i].isExpanded) {
                if (position < currentPos + areas[i].devices.size) {
                    return Pair(i, position - currentPos)
                }
                currentPos += areas[i].devices.size
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AREA -> AreaViewHolder(inflater.inflate(R.layout.N4, parent, false))
            TYPE_DEVICE -> {
                val binding = ItemCvmRenewBinding.inflate(inflater, parent, false)
                DeviceViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_AREA -> {
                val viewHolder = holder as AreaViewHolder
                val result = findPosition(position) ?: return
                val areaIndex = result.first
                val area = areas[areaIndex]
                viewHolder.bind(area)

                // Tapping the row only toggles expansion; the full rebind is needed because the
                // row count and later positions shift.
                viewHolder.itemView.setOnClickListener {
                    area.isExpanded = !area.isExpanded
                    notifyDataSetChanged()
                }

                val cbAreaSelect = viewHolder.itemView.findViewById<ImageView>(R.id.e1)
                cbAreaSelect.setOnClickListener {
                    // The new state comes from the group's current device check state and is copied
                    // to every device in the group.
                    cbAreaSelect.isSelected = area.devices.any { !it.isChecked }
                    area.devices.forEach { it.isChecked = cbAreaSelect.isSelected }
                    area.selectedCount = area.devices.count { it.isChecked }
                    // isAll tells whether the group was just fully checked; the device list spans
                    // every group.
                    onAreaClick(areaIndex, area, getAllSelectedDevices(), cbAreaSelect.isSelected)
                    notifyDataSetChanged()
                }
            }

            TYPE_DEVICE -> {
                val viewHolder = holder as DeviceViewHolder
                val result = findPosition(position) ?: return
                val (areaIndex, deviceIndex) = result
                val area = areas[areaIndex]
                val device = area.devices[deviceIndex]
                viewHolder.bind(device)

                // Toggles one device, recounts its group, then reports the selection across all
                // groups.
                viewHolder.itemView.setOnClickListener {
                    device.isChecked = !device.isChecked
                    area.selectedCount = area.devices.count { it.isChecked }
                    onDeviceSelected(getAllSelectedDevices())
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 选中所有分组下的设备
     */
    fun checkAll() {
        // Only device flags change here; each group's selectedCount is recomputed when its row is
        // next bound.
        val users = areas.flatMap { it.devices }
        users.forEach { it.isChecked = true }
        notifyDataSetChanged()
    }

    /**
     * 取消选中所有分组下的设备
     */
    fun uncheckAll() {
        areas.flatMap { it.devices }.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    fun totalDeviceCount(): Int = areas.sumOf { it.devices.size }

    /**
     * Unlike the group row counts, devices with a null equipmentId are left out here and in
     * getAllSelectedDevices.
     */
    fun checkedCount(): Int = areas.sumOf { one -> one.devices.count { it.equipmentId != null && it.isChecked } }

    fun getAllSelectedDevices(): List<RenewEquipmentList> {
        return areas.flatMap { it.devices }
            .filter {
                it.equipmentId != null && it.isChecked
            }
    }

    inner class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCheckbox: ImageView = itemView.findViewById(R.id.e1)
        private val tvName: TextView = itemView.findViewById(R.id.Lv)
        private val ivArrow: ImageView = itemView.findViewById(R.id.xb)

        fun bind(area: GroupData) {
            // Writes selectedCount back to the group, so binding keeps that field in step with the
            // device flags.
            val checkedCount = area.devices.count { it.isChecked }
            area.selectedCount = checkedCount
            tvName.text = "${area.name} ($checkedCount/${area.devices.size})"
            when {
                checkedCount >= area.devices.size -> ivCheckbox.setImageResource(R.drawable.x4)
                checkedCount == 0 -> ivCheckbox.setImageResource(R.drawable.y4)
                else -> ivCheckbox.setImageResource(R.drawable.x4)
            }
            // The arrow is turned -90 degrees while collapsed and left unrotated while expanded.
            ivArrow.rotation = if (area.isExpanded) 0f else -90f
        }
    }

    inner class DeviceViewHolder(
        val binding: ItemCvmRenewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(device: RenewEquipmentList) {
            AvatarLoader.loadAvatar(binding.ivAvatar, device.androidVersionAvatar)
            binding.tvName.text = device.padName
            binding.tvDeviceId.text =
                itemView.resources.getString(R.string.Rc, device.padCode?.takeIf { it.isNotBlank() } ?: "—")
            // A missing or non-numeric expiry string becomes 0 before formatting.
            val timeStamp = device.signExpirationTimeTamp?.toLongOrNull() ?: 0L
            binding.tvTimeRemaining.formatExpiry(timeStamp)
            // Checkbox and card both reset from the stored flag, because views are recycled
            // between devices.
            binding.cbSelected.isChecked = device.isChecked
            binding.llCard.isSelected = device.isChecked
        }
    }
}
