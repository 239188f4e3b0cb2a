package com.galnolix.sdk.utils

import java.util.concurrent.atomic.AtomicLong

/**
 * Holds at most one value. Each nextToken makes every earlier token stale for all operations.
 */
internal class DisposableSlot<T>(
    private val dispose: (T) -> Unit
) {
    private val version = AtomicLong()

    @Volatile
    var value: T? = null
        private set

    /**
     * Last token accepted by getOrCreate, so a token can create only once, even after release.
     */
    private var currentVersion = -1L

    fun nextToken(): Long = version.incrementAndGet()

    fun isCurrent(token: Long): Boolean = token == version.get()

    fun disposeValue() {
        value?.also {
            value = null
            dispose(it)
        }
    }

    @Synchronized
    fun release(token: Long): Boolean {
        if (!isCurrent(token)) return false
        disposeValue()
        // False if a newer token appeared while disposing.
        return isCurrent(token)
    }

    @Synchronized
    fun invalidate(token: Long) {
        if (isCurrent(token)) {
            disposeValue()
        }
    }

    @Synchronized
    fun getOrCreate(token: Long, factory: () -> T, play: (T) -> Unit): Boolean {
        // Checks repeat after dispose and factory because nextToken is unsynchronized. A value
        // built under a stale token is disposed, never stored.
        if (!isCurrent(token) || currentVersion == token) return false
        currentVersion = token
        disposeValue()
        if (!isCurrent(token)) return false
        val newValue = factory()
        if (!isCurrent(token)) {
            dispose(newValue)
            return false
        }
        value = newValue
        play(newValue)
        return true
    }

    @Synchronized
    fun runIfCurrent(token: Long, action: () -> Unit) {
        if (isCurrent(token)) {
            action()
        }
    }
}
