// Stand-in for AndroidKTX (com.lxj.androidktx, not served): counts [total] steps of [step] ms on the
// main thread, reports each remaining count and calls onFinish at zero; stops with its lifecycle
// owner. armdevice_y() starts, armdevice_f() stops.
package com.lxj.androidktx.util

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CountDownWorker(
    val lifecycleOwner: LifecycleOwner? = null,
    val total: Int = 60,
    val step: Long = 1000,
    val onChange: ((Int) -> Unit)? = null,
    val onFinish: (() -> Unit)? = null,
    autoStart: Boolean = true,
) {
    private var timer: CountDownTimer? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) armdevice_f()
        })
        if (autoStart) armdevice_y()
    }

    fun armdevice_y() {
        armdevice_f()
        timer = object : CountDownTimer(total * step, step) {
            override fun onTick(millisUntilFinished: Long) {
                onChange?.invoke(((millisUntilFinished + step - 1) / step).toInt())
            }

            override fun onFinish() {
                onChange?.invoke(0)
                onFinish?.invoke()
            }
        }.start()
    }

    fun armdevice_f() {
        timer?.cancel()
        timer = null
    }
}
