package com.galnolix.sdk.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountDownTimer(
    private var duration: Int,
    private val onTick: (secondsRemaining: Int) -> Unit,
    private val onFinish: () -> Unit
) {

    private var job: Job? = null
    private var remaining: Int = duration // 上一次剩余时间

    fun reset(duration: Int) {
        val lastRemaining = remaining
        this.duration = duration
        this.remaining = duration
        // Only a finished timer (remaining 0) is restarted; a running loop picks up the new
        // remaining value on its next check.
        if (lastRemaining == 0) {
            start()
        }
    }


    // 启动定时器
    fun start() {
        job = GlobalScope.launch {
            // With duration 3, onTick gets 3, 2, 1 at one-second steps, then onFinish runs.
            while (remaining > 0) {
                onTick(remaining)
                delay(1000L)
                remaining--
            }
            onFinish() // 计时结束
        }
    }

    // 取消定时器
    fun cancel() {
        job?.cancel()
        job = null
    }
}
