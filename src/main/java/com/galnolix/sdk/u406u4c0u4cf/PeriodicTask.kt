package com.galnolix.sdk.u406u4c0u4cf

import android.os.Handler
import android.os.Looper

/**
 * A countdown on the main thread: [task] runs once [seconds] after the last [start] or [update]
 * (each update starts the count again, with the interval it is given). [onUpdate] runs on each
 * update. An interval of 0 or less never fires.
 */
class PeriodicTask(
    private var seconds: Int,
    private val onUpdate: () -> Unit,
    private val task: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val fire = Runnable { task() }

    fun start() {
        handler.removeCallbacks(fire)
        if (seconds > 0) handler.postDelayed(fire, seconds * 1000L)
    }

    fun update(seconds: Int) {
        this.seconds = seconds
        onUpdate()
        start()
    }

    fun cancel() {
        handler.removeCallbacks(fire)
    }
}
