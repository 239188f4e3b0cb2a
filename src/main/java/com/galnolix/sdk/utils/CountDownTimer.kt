/*
 * Counts down whole seconds on a GlobalScope coroutine, passing the remaining count to onTick
 * before each one-second delay and calling onFinish at zero. start, reset and cancel each lock the
 * timer, and the loop decrements under that same lock.
 */
package com.galnolix.sdk.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CountDownTimer(
    private var duration: Int,
    private val onTick: (secondsRemaining: Int) -> Unit,
    private val onFinish: () -> Unit
) {

    private var job: Job? = null
    private var remaining: Int = duration // 上一次剩余时间

    fun reset(duration: Int) = synchronized(this) {
        val lastRemaining = remaining
        this.duration = duration
        this.remaining = duration
        // A finished or stopped timer is restarted; a running loop picks up the new remaining
        // value on its next check.
        if (lastRemaining == 0 || job?.isActive != true) {
            start()
        }
    }


    // 启动定时器
    fun start() = synchronized(this) {
        job?.cancel()
        job = GlobalScope.launch {
            // With remaining 3, the ticks are 3, 2 and 1, and onFinish follows about three seconds
            // later. If remaining is already 0, onFinish runs at once.
            while (remaining > 0) {
                onTick(remaining)
                delay(1000L)
                synchronized(this@CountDownTimer) {
                    ensureActive()
                    remaining--
                }
            }
            onFinish() // 计时结束
        }
    }

    // 取消定时器
    fun cancel() = synchronized(this) {
        job?.cancel()
        job = null
    }
}
