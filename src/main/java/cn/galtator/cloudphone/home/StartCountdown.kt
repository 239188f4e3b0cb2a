/*
 * Renders how long the VM has been running as a localized duration label, then suspends for one
 * second.
 */
package cn.galtator.cloudphone.home

import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.TimeUtils
import kotlinx.coroutines.delay

private suspend fun MonthlyBottomDialog.startCountdown(vm: CloudVM) {
    // Elapsed milliseconds since startup; throws if startupTime is null.
    val duration = System.currentTimeMillis() - vm.startupTime!!
    val minute = resources.getString(R.string.h5)
    val min = resources.getString(R.string.x5)
    val hr = resources.getString(R.string.z5)
    val hrs = resources.getString(R.string.T5)
    val fmtTime = TimeUtils.formatDuration(duration, minute, min, hr, hrs)
    binding.tvCountdown.text = resources.getString(R.string.Pw, fmtTime)
    delay(1000)
}
