package cn.galtator.cloudphone.home

import com.galtator.R
import com.galtator.utils.TimeUtils
import kotlinx.coroutines.delay

// Shows the time elapsed since binding, then waits one second before the next refresh.
suspend fun bindDeviceCountdown(bindTime: Long, mThis: MonthlyBottomDialog) {
    // Negative if bindTime lies ahead of the device clock.
    val duringTime = System.currentTimeMillis() - bindTime
    val day = mThis.resources.getString(R.string.unit_day)
    val hour = mThis.resources.getString(R.string.unit_hour)
    val minute = mThis.resources.getString(R.string.unit_minute)
    val second = mThis.resources.getString(R.string.unit_second)
    val diff = TimeUtils.formatDuration(duringTime, day, hour, minute, second)
    mThis.binding.tvCountdown.text = mThis.resources.getString(R.string.monthly_countdown, diff)
    // The cancellable suspend lets a calling loop refresh once per second and stop with its scope.
    delay(1000)
}
