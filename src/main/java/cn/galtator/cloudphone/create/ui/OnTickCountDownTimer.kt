package cn.galtator.cloudphone.create.ui

import android.os.CountDownTimer

/**
 * Ticks every 1000 ms with the millis left.
 */
class OnTickCountDownTimer(
    millisInFuture: Long,
    val onTick: (Long?) -> Unit
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        onTick.invoke(millisUntilFinished)
    }

    // A null value signals that the countdown has finished
    override fun onFinish() {
        onTick.invoke(null)
    }

}
