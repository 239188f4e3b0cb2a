/*
 * Ticks once a second with the milliseconds left, then passes null once finished so callers can
 * show an end state.
 */
package cn.galtator.cloudphone.create.ui

import android.os.CountDownTimer

class TickCountDownTimer(millisInFuture: Long, val onTick: ((Long?) -> Unit)) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        onTick.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        onTick.invoke(null)
    }
}
