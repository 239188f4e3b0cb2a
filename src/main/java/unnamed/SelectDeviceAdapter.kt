/*
 * Presents cloud devices grouped into collapsible areas as one flat RecyclerView list, where each
 * area contributes a header row followed by its devices only while expanded. Adapter positions are
 * mapped to area and device indexes by walking the areas in order, so item count, view type and
 * binding all depend on the current expansion flags. Selection lives on the CloudVM objects
 * themselves, and a device counts as selectable only while its image differs from the adapter's
 * imageId and its status is NORMAL. Header and device clicks change those flags, refresh the
 * affected rows and report the resulting selection through the two callbacks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.DeviceGroup
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.SelectDeviceItemBinding
import com.galtator.utils.TimeFormatter
import com.galtator.utils.ViewUtil
import kotlin.math.abs

/**
 * imageId is the image that the target devices must not already run, and the two callbacks receive
 * the selection computed by selectedDevices after each header or device toggle.
 */
class SelectDeviceAdapter(
    private val imageId: String,
    private val onAreaClick: (areaIndex: Int, area: DeviceGroup, allSelected: List<CloudVM>, isAllSelected: Boolean) -> Unit,
    private val onDeviceSelected: (selectedDevices: List<CloudVM>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_AREA = 0
        const val TYPE_DEVICE = 1
    }

    /**
     * Holds the caller's DeviceGroup objects, so the expansion, selection and count changes made
     * here also show up in the caller's own objects.
     */
    private val areas = mutableListOf<DeviceGroup>()

    private fun isSelectable(device: CloudVM): Boolean {
        return device.imageId != imageId && device.cvmStatus == CloudVM.CVMStatus.NORMAL
    }

    fun updateAreas(newAreas: List<DeviceGroup>) {
        areas.clear()
        areas.addAll(newAreas)

        val allDevices = areas.flatMap {
            it.userPads
        }
        // Clears the selection on devices that are no longer selectable, so a device left selected
        // from earlier data cannot stay selected after a status or image change.
        allDevices.forEach { device ->
            if (!isSelectable(device))
                device.isSelected = false
        }

        notifyDataSetChanged()
    }

    /**
     * Gives one row per area plus one per device in expanded areas; with area A expanded holding 2
     * devices and area B collapsed holding 3, the count is 3 + 1 = 4.
     */
    override fun getItemCount(): Int {
        return areas.sumOf { area ->
            1 + if (area.isExpanded) area.userPads.size else 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (findItem(position).second == null) TYPE_AREA else TYPE_DEVICE
    }

    // Maps an adapter position to (area index, device index); the device index is null for an area header.
    private fun findItem(position: Int): Pair<Int, Int?> {
        // In the four-row example, position 2 maps to (0, 1) and position 3 maps to (1, null).
        var currentPos = 0
        areas.forEachIndexed { areaIndex, area ->
            if (currentPos == position) return areaIndex to null
            currentPos++
            if (area.isExpanded) {
                area.userPads.forEachIndexed { deviceIndex, _ ->
                    if (currentPos == position) return areaIndex to deviceIndex
                    currentPos++
                }
            }
        }
        // Reached only when the position is at or past getItemCount, for example if expansion
        // state changed without a data refresh.
        throw IllegalStateException("Invalid position")
    }

    /**
     * Counts the rows before the given area's header; in the same example area 1 starts at 3, and
     * an index outside areas gives -1.
     */
    private fun areaPosition(areaIndex: Int): Int {
        var currentPos = 0
        areas.forEachIndexed { currentAreaIndex, area ->
            if (currentAreaIndex == areaIndex) return currentPos
            currentPos++
            if (area.isExpanded) {
                currentPos += area.userPads.size
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type comes from findItem, so a header always gets an AreaVH and a device row
        // always gets a DeviceVH.
        return if (viewType == TYPE_AREA) {
            val view = inflater.inflate(R.layout.M2, parent, false)
            AreaVH(view)
        } else {
            val binding = SelectDeviceItemBinding.inflate(inflater, parent, false)
            DeviceVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (areaIndex, deviceIndex) = findItem(position)
        val area = areas[areaIndex]
        if (holder is AreaVH) {
            holder.bind(area)
            // Toggling expansion shifts the positions of every later row, which is why the whole
            // list is refreshed rather than one item.
            holder.itemView.setOnClickListener {
                area.isExpanded = !area.isExpanded
                notifyDataSetChanged()
            }
            // Acts on selectable devices only: if all of them are already selected it clears them,
            // otherwise it selects all, so with 3 selectable and 2 selected the tap selects all 3
            // and passes true.
            holder.checkIcon.setOnClickListener {
                val selectableDevices = area.userPads.filter {
                    isSelectable(it)
                }
                // An area with no selectable devices ignores the tap and does not call
                // onAreaClick.
                if (selectableDevices.isEmpty()) return@setOnClickListener
                val allSelected = selectableDevices.all { it.isSelected }
                val newSelectState = !allSelected
                selectableDevices.forEach {
                    it.isSelected = newSelectState
                }
                val selectedCount = selectableDevices.count { it.isSelected }
                area.selectedCount = selectedCount
                // The list passed here covers every area, not only the tapped one.
                onAreaClick(areaIndex, area, selectedDevices(), newSelectState)
                notifyDataSetChanged()
            }
        } else if (holder is DeviceVH && deviceIndex != null) {
            val device = area.userPads[deviceIndex]
            val selectable = isSelectable(device)
            holder.bind(device, selectable)

            // Unselectable rows are marked non-clickable, and the listener below also returns
            // early so a tap still changes nothing.
            holder.itemView.isClickable = selectable
            holder.itemView.isFocusable = selectable

            holder.itemView.setOnClickListener {
                if (!selectable) return@setOnClickListener
                device.isSelected = !device.isSelected

                // This count includes every selected device in the area; AreaVH.bind later
                // recomputes it from selectable devices only when the header is rebound.
                val selectedCount = area.userPads.count {
                    it.isSelected
                }
                area.selectedCount = selectedCount

                onDeviceSelected(selectedDevices())
                // Only this row and its area header are refreshed, since toggling one device moves
                // no positions.
                notifyItemChanged(position)
                notifyItemChanged(areaPosition(areaIndex))
            }

            holder.binding.deviceSelect.isClickable = selectable
            // Repeats the row's toggle logic so a tap on the select control itself has the same
            // effect as a tap on the row.
            holder.binding.deviceSelect.setOnClickListener {
                if (!selectable) return@setOnClickListener
                device.isSelected = !device.isSelected

                val selectedCount = area.userPads.count {
                    it.isSelected
                }
                area.selectedCount = selectedCount

                onDeviceSelected(selectedDevices())
                notifyItemChanged(position)
                notifyItemChanged(areaPosition(areaIndex))
            }
        }
    }

    /**
     * Filters by isSelectable as well as the flag, so a device that is still marked selected but
     * has since become unselectable is left out.
     */
    fun selectedDevices(): List<CloudVM> {
        val allDevices = areas.flatMap {
            it.userPads
        }
        return allDevices.filter {
            it.isSelected && isSelectable(it)
        }
    }

    inner class AreaVH(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Exposed so onBindViewHolder can attach the select-all listener after bind runs.
         */
        val checkIcon: ImageView = view.findViewById(R.id.e1)
        private val tvAreaName: TextView = view.findViewById(R.id.Lv)
        private val arrowIcon: ImageView = view.findViewById(R.id.xb)

        /**
         * Computes the header label as selected/selectable, for example "Area (2/5)", and picks
         * one icon for none or no selectable devices, one for all, and another for a partial
         * selection.
         */
        fun bind(
            area: DeviceGroup
        ) {
            val areaDevices = area.userPads.filter {
                isSelectable(it)
            }
            val count = areaDevices.count {
                it.isSelected
            }
            // Writes the count back into the group, replacing whatever value the click handlers
            // stored.
            area.selectedCount = count

            tvAreaName.text = "${area.groupName} ($count/${areaDevices.size})"

            when {
                areaDevices.isEmpty() ->
                    checkIcon.setImageResource(R.drawable.W4)

                count == 0 ->
                    checkIcon.setImageResource(R.drawable.W4)

                count == areaDevices.size ->
                    checkIcon.setImageResource(R.drawable.U4)

                else ->
                    checkIcon.setImageResource(R.drawable.V4)
            }

            // An expanded area shows its arrow at 0 degrees and a collapsed one at -90 degrees.
            arrowIcon.rotation = if (area.isExpanded) 0f else -90f
        }
    }

    inner class DeviceVH(val binding: SelectDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The time string is read as epoch milliseconds; null or non-numeric input becomes 0,
         * which always lands in the expired branch below.
         */
        private fun setRemainingTime(tv: TextView, time: String?) {
            val nowTime: Long = System.currentTimeMillis()
            val realTime = time?.toLongOrNull() ?: 0L
            val diffTime: Long = realTime - nowTime

            val content = if (diffTime <= 0) {
                tv.context.getString(R.string.J9)
            } else {
                // Reached only for a positive difference, so the value formatted is the time left
                // before expiry.
                TimeFormatter.formatDuration(
                    abs(diffTime),
                    tv.context.getString(R.string.i5),
                    tv.context.getString(R.string.y5),
                    tv.context.getString(R.string.A5),
                )
            }

            tv.text = content
        }

        fun bind(
            device: CloudVM,
            selectable: Boolean
        ) {
            // Binding also clears the selection of an unselectable device, so the model is changed
            // as a side effect of display.
            if (!selectable) {
                device.isSelected = false
            }

            binding.labelThree.text = device.padName
            binding.labelTwo.text = "ID: ${device.padCode}"
            binding.tvGoodMonthName.text = device.goodMonthName.toString()
            setRemainingTime(binding.tvTimeRemaining, device.signExpirationTime)
            binding.deviceSelect.isSelected = device.isSelected
            binding.deviceSelect.isEnabled = selectable

            if (selectable) {
                ViewUtil.hide(binding.tvDeviceTips)
            } else {
                ViewUtil.show(binding.tvDeviceTips)
                binding.tvDeviceTips.text = binding.root.context.resources.getString(R.string.Xi)
            }

            // Runs after the selectable check and replaces its result: a NORMAL device has its
            // tips hidden, and any other status shows a status-specific text, while statuses not
            // listed keep the text set above.
            if (device.cvmStatus == CloudVM.CVMStatus.NORMAL) {
                ViewUtil.hide(binding.tvDeviceTips)
            } else {
                ViewUtil.show(binding.tvDeviceTips)
                when (device.cvmStatus) {
                    CloudVM.CVMStatus.REBOOTING -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.If)
                    CloudVM.CVMStatus.RESETTING -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.Nf)
                    CloudVM.CVMStatus.REBOOT_FAIL -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.Ff)
                    CloudVM.CVMStatus.RESET_FAIL -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.Kf)
                    CloudVM.CVMStatus.DEVICE_MAINTAIN -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.Xi)
                    CloudVM.CVMStatus.UPDATE_VERSION -> binding.tvDeviceTips.text =
                            binding.root.context.resources.getString(R.string.rj)
                    else -> {
                        // nothing
                    }
                }
            }

            // Unselectable rows are drawn at 40% opacity.
            binding.root.alpha = if (selectable) 1f else 0.4f
        }
    }
}
