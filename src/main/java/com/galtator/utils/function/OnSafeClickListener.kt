/*
 * Passes clicks to onSafeClick only when more than 200 ms have passed since the last accepted
 * click; every listener using this onClick shares one timestamp.
 */
package com.galtator.utils.function

import android.os.SystemClock
import android.view.View

interface OnSafeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickThrottle.isAllowed()) {
            onSafeClick(v)
        }
    }

    fun onSafeClick(v: View)

    object ClickThrottle {
        private const val THROTTLE_INTERVAL_MS = 200
        private var lastClickTime = 0L

        fun isAllowed(): Boolean {
            val now = SystemClock.elapsedRealtime()
            // Rejected clicks leave lastClickTime unchanged, and a click exactly 200 ms later is
            // still rejected.
            return if (now - lastClickTime > THROTTLE_INTERVAL_MS) {
                lastClickTime = now
                true
            } else {
                false
            }
        }
    }
}
