/*
 * Renders time elapsed since bindTime into the dialog's countdown label using resource unit
 * strings, then suspends one second.
 */
package cn.galtator.cloudphone.home

import com.galtator.R
import com.galtator.utils.TimeUtils
import kotlinx.coroutines.delay

// Shows the time elapsed since binding, then waits one second before the next refresh.
suspend fun bindDeviceCountdown(bindTime: Long, dialog: MonthlyBottomDialog) {
    // Measured in milliseconds; a bindTime ahead of the device clock yields a negative duration,
    // passed unchanged to formatDuration.
    val duringTime = System.currentTimeMillis() - bindTime
    val day = dialog.resources.getString(R.string.unit_day)
    val hour = dialog.resources.getString(R.string.unit_hour)
    val minute = dialog.resources.getString(R.string.unit_minute)
    val second = dialog.resources.getString(R.string.unit_second)
    val diff = TimeUtils.formatDuration(duringTime, day, hour, minute, second)
    dialog.binding.tvCountdown.text = dialog.resources.getString(R.string.monthly_countdown, diff)
    delay(1000)
}
