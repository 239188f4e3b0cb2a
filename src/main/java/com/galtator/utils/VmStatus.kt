/*
 * Writes the time left until endTime into a TextView and colors it. Past or current end times get
 * the R.string.D9 text in color. Future end times get R.string.UA wrapping CountdownFormatter's
 * output, colored with color under 72 hours and laterColor above.
 */
package com.galtator.utils

import android.widget.TextView
import com.galtator.MainApplication
import com.galtator.R

class VmStatus {
    companion object {
        fun updateVmStatus(endTime: Long, vmStatus: TextView, color: Int, laterColor: Int) {
            // endTime is compared with wall-clock epoch milliseconds, so it must use the same
            // base.
            val curtime = System.currentTimeMillis()
            //过期
            if (endTime - curtime <= 0) {
                vmStatus.text =
                    MainApplication.get().resources.getString(R.string.D9)
                vmStatus.setTextColor(color)
            } else if (endTime - curtime < 72 * 60 * 60 * 1000) {//72小时内显示剩余时间
                vmStatus.text =
                    MainApplication.get().resources.getString(
                        R.string.UA,
                        CountdownFormatter.format(
                            endTime - curtime,
                            MainApplication.get().resources.getString(R.string.i5),
                            MainApplication.get().resources.getString(R.string.y5),
                            MainApplication.get().resources.getString(R.string.A5)
                        )
                    )
                vmStatus.setTextColor(color)
            } else if (endTime - curtime > 72 * 60 * 60 * 1000) {
                vmStatus.text =
                    MainApplication.get().resources.getString(
                        R.string.UA,
                        CountdownFormatter.format(
                            endTime - curtime,
                            MainApplication.get().resources.getString(R.string.i5),
                            MainApplication.get().resources.getString(R.string.y5),
                            MainApplication.get().resources.getString(R.string.A5)
                        )
                    )
                vmStatus.setTextColor(laterColor)
            }
        }
    }
}
