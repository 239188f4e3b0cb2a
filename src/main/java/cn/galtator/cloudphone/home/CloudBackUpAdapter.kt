/*
 * Shows a two-level list in which each area row is followed, while that area is expanded, by one
 * row per device. findPosition and getItemCount walk the same flattened order, so an adapter
 * position can be turned back into an area and device index. Selection and expansion state live on
 * the GroupData1 and CloudVM objects themselves. Click listeners set during binding change that
 * state, rebind the affected rows and report the selected devices from every area through the two
 * callbacks. Each device row writes its edit field's text back into that device's
 * selectedInputText.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.GroupData1
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemCvmChangeRegionBinding
import com.galtator.utils.AvatarLoader
import com.galtator.utils.TimeFormatter
import com.galtator.utils.ViewUtils
import kotlin.math.abs

class CloudBackUpAdapter(
    val onAreaClick: (Int, GroupData1, List<CloudVM>, Boolean) -> Unit,
    val onDeviceSelected: (List<CloudVM>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not refresh the list, so updateAreas is the call that also
     * redraws it.
     */
    var areas: List<GroupData1> = mutableListOf()

    // Maps an adapter position to (area index, device index); the device index is -1 for an area row
    private fun findPosition(position: Int): Pair<Int, Int>? {
        // Example: area A is expanded with two devices and area B is collapsed. Positions 0 to 3
        // give (0,-1), (0,0), (0,1) and (1,-1), and position 4 gives null.
        var currentPosition = 0

        for (areaIndex in areas.indices) {
            if (currentPosition == position) {
                return Pair(areaIndex, -1)
            }
            currentPosition++

            if (areas[areaIndex].isExpanded) {
                val devices = areas[areaIndex].devices
                // For position 2 in that example, currentPosition is 1 here and 2 < 2 + 1 holds,
                // so the device index is 2 - 1 = 1.
                if (position < devices.size + currentPosition) {
                    return Pair(areaIndex, position - currentPosition)
                }
                currentPosition += devices.size
            }
        }

        return null
    }

    override fun getItemCount(): Int {
        // This must count rows in the same order findPosition walks them; the example above gives
        // 1 + 2 + 1 = 4.
        var count = 0
        areas.forEach { area ->
            count++ // Area itself
            if (area.isExpanded) {
                count += area.devices.size // Devices in the area
            }
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        val itemInfo = findPosition(position)
        return if (itemInfo != null) {
            if (itemInfo.second == -1) VIEW_TYPE_AREA else VIEW_TYPE_DEVICE
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_AREA -> {
                // The cast holds because onCreateViewHolder builds an AreaViewHolder only for
                // VIEW_TYPE_AREA.
                val areaHolder = holder as AreaViewHolder
                val itemInfo = findPosition(position)
                itemInfo?.let { (areaIndex, _) ->
                    val data = areas[areaIndex]
                    areaHolder.bind(data)
                    areaHolder.itemView.setOnClickListener {
                        // Expanding or collapsing adds or removes device rows, so every position
                        // after this row moves and the whole list is refreshed.
                        data.isExpanded = !data.isExpanded
                        notifyDataSetChanged()
                    }
                    areaHolder.ivSelect.setOnClickListener {
                        // The new state of the checkbox view becomes the selection of every device
                        // in the area, whatever mix of selections it showed before.
                        areaHolder.ivSelect.isSelected = !areaHolder.ivSelect.isSelected
                        data.devices.forEach {
                            it.isSelected = areaHolder.ivSelect.isSelected
                        }
                        data.selectedCount = data.devices.count { it.isSelected }
                        // The list passed here holds the selected devices of all areas, not only
                        // this one.
                        onAreaClick.invoke(
                            areaIndex,
                            data,
                            getSelectedDevices(),
                            areaHolder.ivSelect.isSelected
                        )
                        notifyDataSetChanged() // Update all items
                    }
                }
            }

            VIEW_TYPE_DEVICE -> {
                val deviceHolder = holder as DeviceViewHolder
                val itemInfo = findPosition(position)
                itemInfo?.let { (areaIndex, deviceIndex) ->
                    val device = areas[areaIndex].devices[deviceIndex]
                    val data = areas[areaIndex]
                    deviceHolder.bind(device)
                    deviceHolder.itemView.setOnClickListener {
                        device.isSelected = !device.isSelected
                        data.selectedCount = data.devices.count { it.isSelected }
                        onDeviceSelected(getSelectedDevices())
                        // Selecting a device adds or removes no rows, so only this row and its area
                        // row are rebound.
                        notifyItemChanged(position)
                        // Device rows follow their area row directly, so the area is deviceIndex +
                        // 1 rows up; a device at position 2 with index 1 has its area at position
                        // 0.
                        notifyItemChanged(position - deviceIndex - 1)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_AREA -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_backup_area, parent, false)
                AreaViewHolder(view)
            }

            VIEW_TYPE_DEVICE -> {
                val binding =
                    ItemCvmChangeRegionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                DeviceViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun getSelectedDevices(): List<CloudVM> {
        val allDevices = mutableListOf<CloudVM>()
        areas.forEach { area ->
            allDevices.addAll(area.devices)
        }
        // Device rows are gathered in area order, so the result keeps the order in which they
        // appear on screen.
        return allDevices.filter { device ->
            device.equipmentId
            device.isSelected
        }
    }

    // Call this method when you need to update the areas
    fun updateAreas(newAreas: List<GroupData1>) {
        areas = newAreas
        notifyDataSetChanged()
    }

    inner class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivSelect: ImageView = itemView.findViewById(R.id.cb_area_select)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_area_name)
        val ivArrow: ImageView = itemView.findViewById(R.id.iv_area_arrow)

        fun bind(area: GroupData1) {
            // selectedCount is recounted from the devices on every bind, so a stale stored count
            // is overwritten here.
            val selectedCount = area.devices.count { it.isSelected }
            area.selectedCount = selectedCount
            tvTitle.text = "${area.name} (${selectedCount}/${area.devices.size})"
            // An area with no devices gives 0 >= 0, so it is shown as fully selected.
            ivSelect.isSelected = selectedCount >= area.devices.size
            when {
                // This case is tested before the zero case, which is why an empty area gets the
                // all-selected icon rather than the none-selected one.
                selectedCount >= area.devices.size ->
                    ivSelect.setImageResource(R.drawable.ic_check_all)

                selectedCount == 0 ->
                    ivSelect.setImageResource(R.drawable.ic_check_none)

                else ->
                    ivSelect.setImageResource(R.drawable.ic_check_partial)

            }
            // The arrow is upright when the area is expanded and turned a quarter turn when it is
            // collapsed.
            ivArrow.rotation = if (area.isExpanded) 0f else -90f
        }
    }


    inner class DeviceViewHolder(private val binding: ItemCvmChangeRegionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the watcher added on the last bind so that a recycled holder can remove it before
         * binding another device.
         */
        private var nameWatcher: TextWatcher? = null

        private fun formatRemainingTime(timeTextView: TextView, timeMillis: String?) {
            val currentTime = System.currentTimeMillis()
            // A null or non-numeric value parses as 0, so the difference is negative and the
            // device shows as expired.
            val timeDiff = (timeMillis?.toLongOrNull() ?: 0L) - currentTime

            // A difference of exactly zero also counts as expired.
            val isExpired = timeDiff <= 0

            val absTimeDiff = abs(timeDiff)

            val remainingTime = TimeFormatter.format(
                absTimeDiff,
                timeTextView.resources.getString(R.string.time_unit_day),
                timeTextView.resources.getString(R.string.time_unit_hour),
                timeTextView.resources.getString(R.string.time_unit_minute)
            )

            if (isExpired) {
                timeTextView.text = timeTextView.resources.getString(R.string.expired)
            } else {
                timeTextView.text = remainingTime
            }
        }

        fun bind(device: CloudVM) {
            // Load device avatar
            AvatarLoader.load(binding.ivAvatar, device.androidVersionAvatar)


            // Set device details
            binding.tvPadName.text = device.padName
            binding.tvEquipmentId.text = binding.root.context.getString(
                R.string.equipment_id_format,
                device.equipmentId.toString()
            )
            formatRemainingTime(binding.tvTimeRemaining, device.signExpirationTimeTamp.toString())

            // Handle selection state
            binding.cbDevice.isSelected = device.isSelected
            // The name field can be edited only while the device is selected and
            // CloudBackUpActivity.isCustomNameMode is set.
            ViewUtils.setEditEnabled(
                binding.edBackupName,
                device.isSelected && CloudBackUpActivity.isCustomNameMode
            )
            binding.edBackupName.visibility = View.VISIBLE
            // Setup name EditText with TextWatcher
            nameWatcher?.let { binding.edBackupName.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The text is saved on every change, so the device always holds the field's
                    // latest content.
                    device.selectedInputText = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            binding.edBackupName.addTextChangedListener(watcher)
            nameWatcher = watcher
        }
    }

    companion object {
        const val VIEW_TYPE_AREA = 0
        const val VIEW_TYPE_DEVICE = 1
    }


}
