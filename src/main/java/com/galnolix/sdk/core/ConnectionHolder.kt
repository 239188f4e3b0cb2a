package com.galnolix.sdk.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Holds the one live control of the engine, tied to the attempt that made it. Every start and
 * stop takes a new attempt number from [attemptCounter]; work for an older attempt is dropped, so
 * a stale control's late results do nothing. [release] is how a replaced or stopped control is
 * let go.
 */
class ConnectionHolder<T : Any>(private val release: (T) -> Unit) {

    val attemptCounter = AtomicLong()

    @Volatile
    var control: T? = null
        private set

    /** The attempt whose control is [control]; -1 while none is connected. */
    @Volatile
    private var connectedAttempt = -1L

    fun nextAttempt(): Long = attemptCounter.incrementAndGet()

    fun isCurrent(attempt: Long): Boolean = attempt == attemptCounter.get()

    /** The attempt is still the latest start or stop. */
    fun isActive(attempt: Long): Boolean = isCurrent(attempt)

    /** The attempt is the latest one and no control has been connected for it yet. */
    fun isPending(attempt: Long): Boolean = isCurrent(attempt) && connectedAttempt != attempt

    @Synchronized
    fun runIfCurrent(attempt: Long, action: () -> Unit) {
        if (isCurrent(attempt)) action()
    }

    /**
     * Replaces the held control with a new one from [factory] and hands it to [play], unless a
     * newer attempt has begun meanwhile (a control made for a stale attempt is released at once).
     */
    @Synchronized
    fun connect(attempt: Long, factory: () -> T, play: (T) -> Unit): Boolean {
        if (!isCurrent(attempt)) return false
        dispose()
        val created = factory()
        if (!isCurrent(attempt)) {
            release(created)
            return false
        }
        control = created
        connectedAttempt = attempt
        play(created)
        return true
    }

    /** Lets the held control go when [attempt] is the latest one. */
    @Synchronized
    fun release(attempt: Long): Boolean {
        if (!isCurrent(attempt)) return false
        dispose()
        return true
    }

    private fun dispose() {
        val old = control ?: return
        control = null
        connectedAttempt = -1L
        release(old)
    }
}
