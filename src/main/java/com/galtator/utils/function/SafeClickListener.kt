/*
 * Drops repeat clicks: onClick forwards to onSafeClick only if SafeClickGuard accepts, and its
 * single shared timestamp throttles every implementing listener together.
 */
package com.galtator.utils.function

import android.os.SystemClock
import android.view.View

/**
 * @description: 安全点击监听工具
 */
interface SafeClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (SafeClickGuard.isSafeClick()) {
            onSafeClick(v)
        }
    }

    /**
     * 安全点击事件
     */
    fun onSafeClick(v: View)

    object SafeClickGuard {
        const val MIN_CLICK_INTERVAL = 200
        private var lastClickTime = 0L

        /**
         * 是否可进行安全点击操作
         */
        fun isSafeClick(): Boolean {
            val time = SystemClock.elapsedRealtime()
            // Clicks at 1000 and 1150 ms: the second is dropped and lastClickTime stays 1000.
            return if (time - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = time
                true
            } else false
        }
    }
}

typealias SafeClickHandler = SafeClickListener
