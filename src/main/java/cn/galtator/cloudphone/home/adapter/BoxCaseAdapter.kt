/*
 * Binds DeviceGroupDetail rows, each showing up to 12 numbered case slots for the group's
 * EquipmentInfo entries, with a checkbox per slot and a text color chosen by specStatus.
 * Selections are kept per group in selectedEquipmentByGroup. selectedEquipment flattens all groups
 * into one list, which is reported to the SelectionListener on each bound checkbox change. Two row
 * buttons open an update screen and an image-update screen with the padCodes of that group's
 * checked entries, and a third opens the group's info screen. Slots beyond the group's entries are
 * hidden, and each bind replaces checkbox listeners so a recycled row cannot write into another
 * group's selection.
 */
package cn.galtator.cloudphone.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galtator.cloudphone.box.BoxCaseInfoActivity
import cn.galtator.cloudphone.box.BoxUpdateCaseActivity
import cn.galtator.cloudphone.home.rom.ImageUpdateActivity
import cn.galtator.cloudphone.home.rom.UpdateInExtra
import cn.galtator.cloudphone.service.vo.DeviceGroupDetail
import cn.galtator.cloudphone.service.vo.EquipmentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class BoxCaseAdapter : BaseQuickAdapter<DeviceGroupDetail, BaseViewHolder>(R.layout.r) {

    private var selectionListener: SelectionListener? = null

    /**
     * Keyed by the group item itself. Each group's list is created by convert and shared with that
     * row's checkbox listeners and buttons.
     */
    private val selectedEquipmentByGroup: MutableMap<DeviceGroupDetail, MutableList<EquipmentInfo>> =
        mutableMapOf()

    /**
     * Recomputed on every read, giving a new list that covers all groups in map iteration order.
     */
    val selectedEquipment: List<EquipmentInfo>
        get() = selectedEquipmentByGroup.values.flatten()

    interface SelectionListener {
        fun onSelectionChanged(selected: List<EquipmentInfo>)
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: DeviceGroupDetail) {
        holder.setText(R.id.wz, item.deviceName)

        // getOrPut keeps an existing selection when the row is rebound and adds an empty list the
        // first time a group is shown.
        val currentSelectedItems =
            selectedEquipmentByGroup.getOrPut(item) { mutableListOf() }
        // Position in this list is used as the slot index in the loop below, so its order decides
        // which checkbox belongs to which slot.
        val checkBoxes = listOf(
            holder.getView<CheckBox>(R.id.f1),
            holder.getView<CheckBox>(R.id.j1),
            holder.getView<CheckBox>(R.id.k1),
            holder.getView<CheckBox>(R.id.l1),
            holder.getView<CheckBox>(R.id.m1),
            holder.getView<CheckBox>(R.id.n1),
            holder.getView<CheckBox>(R.id.o1),
            holder.getView<CheckBox>(R.id.p1),
            holder.getView<CheckBox>(R.id.q1),
            holder.getView<CheckBox>(R.id.g1),
            holder.getView<CheckBox>(R.id.h1),
            holder.getView<CheckBox>(R.id.i1)
        )

        // All 12 slots are visited on every bind, so slots left visible by a larger group are
        // hidden when the holder shows a smaller one.
        for (index in 0 until 12) {
            // Slot containers are looked up by name at runtime, e.g. index 0 resolves the id named
            // cl_case_1; getIdentifier returns 0 when no such name exists.
            val layoutId = context.resources.getIdentifier(
                "cl_case_${index + 1}",
                "id",
                context.packageName
            )
            val layout = holder.getView<ConstraintLayout>(layoutId)

            if (index < item.info.size) {
                // Copies the group's deviceCode onto each entry, changing the EquipmentInfo
                // objects held in item.info.
                val equipment = item.info[index].also {
                    it.deviceCode = item.deviceCode
                }
                layout.visibility = View.VISIBLE

                val checkBox = checkBoxes[index]
                // Detach the listener of a recycled row before restoring the checked state
                checkBox.setOnCheckedChangeListener(null)
                val textViewId = context.resources.getIdentifier(
                    "tv_case_${index + 1}",
                    "id",
                    context.packageName
                )
                val textView = holder.getView<TextView>(textViewId)

                // Every branch labels the slot with its 1-based number and restores the checked
                // state from the group's selection; mainly the text color differs by status.
                when (equipment.specStatus) {
                    0 -> {
                        textView.text = (index + 1).toString()
                        textView.setTextColor(context.resources.getColor(R.color.c))
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = currentSelectedItems.contains(equipment)
                        bindCheckBox(checkBox, equipment, currentSelectedItems)
                    }

                    1 -> {
                        textView.text = (index + 1).toString()
                        textView.setTextColor(context.resources.getColor(R.color.`as`))
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = currentSelectedItems.contains(equipment)
                        bindCheckBox(checkBox, equipment, currentSelectedItems)
                    }

                    2 -> {
                        textView.text = (index + 1).toString()
                        textView.setTextColor(context.resources.getColor(R.color.ar))
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = currentSelectedItems.contains(equipment)
                        bindCheckBox(checkBox, equipment, currentSelectedItems)
                    }

                    // Status 3 restores the checked state but binds no listener, so toggling its
                    // box leaves the selection unchanged and notifies no one.
                    3 -> {
                        textView.text = (index + 1).toString()
                        textView.setTextColor(context.resources.getColor(R.color.ap))
                        checkBox.visibility = View.VISIBLE
                        checkBox.setOnCheckedChangeListener(null)
                        checkBox.isChecked = currentSelectedItems.contains(equipment)
                    }

                    else -> {
                        textView.text = (index + 1).toString()
                        textView.setTextColor(context.resources.getColor(R.color.ao))
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = currentSelectedItems.contains(equipment)
                        bindCheckBox(checkBox, equipment, currentSelectedItems)
                    }
                }

                // Applied after the status branch, so an entry without a padCode has a disabled
                // checkbox whatever its status.
                checkBox.isEnabled = equipment.padCode != null
            } else {
                // INVISIBLE keeps the empty slot's space in the layout, unlike GONE.
                layout.visibility = View.INVISIBLE
            }
        }

        holder.getView<View>(R.id.u0).setOnClickListener {
            if (currentSelectedItems.isNotEmpty()) {
                // Entries with a null or empty padCode are dropped, so the fallback in the next
                // line never applies; nothing happens when no slot in this group is checked.
                val codes = currentSelectedItems.filter { !it.padCode.isNullOrEmpty() }
                val padCodes = codes.map { it.padCode ?: "" }
                BoxUpdateCaseActivity.start(context, padCodes)
            }
        }

        holder.getView<View>(R.id.v0).setOnClickListener {
            if (currentSelectedItems.isNotEmpty()) {
                val codes = currentSelectedItems.filter { !it.padCode.isNullOrEmpty() }
                val padCodes = codes.map { it.padCode ?: "" }
                // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, which
                // Android requires when starting an activity from such a context.
                context?.let {
                    val intent = Intent(it, ImageUpdateActivity::class.java).apply {
                        putExtra("_extra_", UpdateInExtra(null, ArrayList(padCodes)))
                        if (it !is Activity) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
                    it.startActivity(intent)
                }
            }
        }

        holder.getView<View>(R.id.J).setOnClickListener {
            BoxCaseInfoActivity.start(context, item.deviceCode)
        }
    }

    /**
     * Clears and replaces the listener so the checkbox writes only into the given group's list.
     * The callback still reports selectedEquipment across all groups, not just this group.
     */
    fun bindCheckBox(
        checkBox: CheckBox,
        item: EquipmentInfo,
        currentSelectedItems: MutableList<EquipmentInfo>
    ) {
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!currentSelectedItems.contains(item)) {
                    currentSelectedItems.add(item)
                }
            } else {
                currentSelectedItems.remove(item)
            }
            selectionListener?.onSelectionChanged(selectedEquipment)
        }
    }
}
