/*
 * Counts down once per second on a GlobalScope coroutine, calling onTick with each count before
 * the wait and onFinish after the last one. Every method locks on the instance, so the counter and
 * the job reference are changed only under that lock.
 */
package com.galnolix.sdk.u406u4c0u4cf

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CountDownTimer(
    private var initialCount: Int,
    private val onTick: (count: Int) -> Unit,
    private val onFinish: () -> Unit
) {
    private var job: Job? = null
    private var currentCount: Int = initialCount

    /**
     * currentCount is not reset here, so calling start after cancel resumes from the count
     * reached. For example, a count of 3 ticks 3, 2, 1 over three seconds, then finishes; a count
     * of 0 or less calls onFinish at once.
     */
    fun start() = synchronized(this) {
        job?.cancel()
        job = GlobalScope.launch {
            while (currentCount > 0) {
                onTick(currentCount)
                delay(1000)
                synchronized(this@CountDownTimer) {
                    // Checks for cancellation under the lock, so a cancel that arrives just after
                    // the delay ends cannot decrement the count.
                    ensureActive()
                    currentCount--
                }
            }
            onFinish()
        }
    }

    fun cancel() = synchronized(this) {
        job?.cancel()
        job = null
    }

    fun restart(count: Int) = synchronized(this) {
        val oldCount = currentCount
        initialCount = count
        currentCount = count
        // A running countdown picks up the new count by itself
        if (oldCount == 0 || job?.isActive != true) {
            start()
        }
    }
}
