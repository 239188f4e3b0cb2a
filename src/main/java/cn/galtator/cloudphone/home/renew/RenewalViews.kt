package cn.galtator.cloudphone.home.renew

import android.view.View
import android.widget.TextView
import com.galtator.R
import com.galtator.databinding.ActivitRenewDeviceNewLayoutBinding
import com.galtator.utils.RemainingTimeFormatter
import java.util.concurrent.TimeUnit

fun ActivitRenewDeviceNewLayoutBinding.updateDeviceListVisibility(
    hasMatchingDevices: Boolean,
    isFiltering: Boolean
) {
    // The empty item and the no-match card never show together; filtering always shows the card,
    // even with no matches.
    emptyPanel.emptyItem.root.visibility =
        if (hasMatchingDevices || isFiltering) View.GONE else View.VISIBLE
    emptyPanel.noMatchCard.visibility =
        if (hasMatchingDevices || isFiltering) View.VISIBLE else View.GONE
    emptyPanel.messageText.setText(
        if (isFiltering) R.string.Ds else R.string.Hs
    )
    // Show-all appears only when there are matches, retry only while filtering.
    emptyPanel.showAllDevices.visibility =
        if (hasMatchingDevices) View.VISIBLE else View.GONE
    emptyPanel.retryDevices.visibility =
        if (isFiltering) View.VISIBLE else View.GONE
}

fun ActivitRenewDeviceNewLayoutBinding.updateAgreeCheckBox(
    totalDevices: Int,
    selectedDevices: Int
) {
    // With no devices the box is disabled and the state below is 0.
    agreeCheckBox.isEnabled = totalDevices > 0
    // 0 = none selected, 2 = partly selected, 1 = all selected
    agreeCheckBox.setCheckedState(
        when {
            selectedDevices == 0 -> 0
            // A selected count above the total falls through to 1.
            selectedDevices < totalDevices -> 2
            else -> 1
        }
    )
}

fun TextView.formatExpiry(timeStamp: Long) {
    // Negative once the timestamp has passed.
    val duration = timeStamp - System.currentTimeMillis()
    setTextColor(
        context.getColor(
            when {
                // Under one day, including already expired, uses U1; under three days uses Y1.
                duration < TimeUnit.DAYS.toMillis(1) -> R.color.U1
                duration < TimeUnit.DAYS.toMillis(3) -> R.color.Y1
                else -> R.color.W1
            }
        )
    )

    // An expired timestamp shows J9 instead of a countdown.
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
