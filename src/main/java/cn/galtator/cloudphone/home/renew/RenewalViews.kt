/*
 * Binds renewal screen state to its views. It switches between the empty panel and the device
 * list, derives the select-all checkbox from device counts, colours and words a device's remaining
 * time, and sizes a bottom spacer to the navigation bar. It also builds the list of devices chosen
 * for renewal, from either the selected list rows or all real devices.
 */
package cn.galtator.cloudphone.home.renew

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.home.DeviceMode
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import android.widget.TextView
import com.galtator.R
import com.galtator.databinding.ActivitRenewDeviceNewLayoutBinding
import com.galtator.utils.RemainingTimeFormatter
import java.util.concurrent.TimeUnit

fun ActivitRenewDeviceNewLayoutBinding.updateDeviceListVisibility(
    hasMatchingDevices: Boolean,
    isFiltering: Boolean
) {
    // For example, no matching devices while filtering hides the empty item, shows the list with
    // the filtering title, hides the secondary button and shows the primary button.
    emptyPanel.emptyItem.root.visibility =
        if (hasMatchingDevices || isFiltering) View.GONE else View.VISIBLE
    emptyPanel.listContainer.visibility =
        if (hasMatchingDevices || isFiltering) View.VISIBLE else View.GONE
    emptyPanel.titleText.setText(
        if (isFiltering) R.string.Ds else R.string.Hs
    )
    emptyPanel.secondaryButton.visibility =
        if (hasMatchingDevices) View.VISIBLE else View.GONE
    emptyPanel.primaryButton.visibility =
        if (isFiltering) View.VISIBLE else View.GONE
}

fun ActivitRenewDeviceNewLayoutBinding.updateAgreeCheckBox(
    totalDevices: Int,
    selectedDevices: Int
) {
    // The checkbox is disabled when there are no devices to select.
    agreeCheckBox.isEnabled = totalDevices > 0
    // 0 = none selected, 2 = partly selected, 1 = all selected; the box is checked only at 1
    agreeCheckBox.isChecked =
        when {
            selectedDevices == 0 -> 0
            // A selected count at or above the total falls to the last case and checks the box.
            selectedDevices < totalDevices -> 2
            else -> 1
        } == 1
}

fun TextView.formatExpiry(timeStamp: Long) {
    // This value is negative once the timestamp has passed.
    val duration = timeStamp - System.currentTimeMillis()
    setTextColor(
        context.getColor(
            when {
                // Colours by time left: under one day, under three days, otherwise; an expired
                // device also takes the first colour.
                duration < TimeUnit.DAYS.toMillis(1) -> R.color.U1
                duration < TimeUnit.DAYS.toMillis(3) -> R.color.Y1
                else -> R.color.W1
            }
        )
    )

    // For example, two hours left gives the first colour and text built by RemainingTimeFormatter
    // from the three unit strings.
    text = if (duration <= 0) {
        resources.getString(R.string.J9)
    } else {
        RemainingTimeFormatter.format(
            duration,
            resources.getString(R.string.i5),
            resources.getString(R.string.y5),
            resources.getString(R.string.A5)
        )
    }
}

/**
 * The screen draws edge to edge: the bottom inset view takes the height of the navigation bar.
 */
fun ActivitRenewDeviceNewLayoutBinding.initRenewViews() {
    // The insets are returned unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The listener runs again on each inset change, so the spacer follows the navigation bar's
        // current height.
        renewNavigationInset.updateLayoutParams { height = bottom }
        insets
    }
}

/**
 * The devices chosen for renewal: the checked real devices in real mode (as renew rows), else the
 * selected rows of the list.
 */
fun selectedRenewDevices(
    groups: List<CvmItem>?,
    realDevices: List<RenewEquipmentList>,
    realMode: Boolean
): List<CvmItem.Renew> {
    // Outside real mode, only Renew rows marked selected are kept, and null groups give an empty
    // list.
    if (!realMode) {
        return groups.orEmpty().filterIsInstance<CvmItem.Renew>().filter { it.isSelected }
    }
    // In real mode, every real device is mapped and marked selected with AllMode. Missing names
    // default to empty strings, and a missing or unparseable expiry or group id, or a missing
    // equipment id, defaults to 0.
    return realDevices.map { device ->
        CvmItem.Renew(
            deviceName = device.padName.orEmpty(),
            deviceId = device.padCode,
            deviceTimeRemaining = device.signExpirationTimeTamp?.toLongOrNull() ?: 0L,
            isSelected = true,
            mode = DeviceMode.AllMode,
            equipmentId = device.equipmentId?.toInt() ?: 0,
            androidVersionAvatar = device.androidVersionAvatar.orEmpty(),
            groupName = device.groupName.orEmpty(),
            groupId = device.groupId?.toIntOrNull() ?: 0,
        )
    }
}
