package com.galnolix.sdk.utils

/**
 * One-shot: after stop, create always fails, and at most one session is held.
 */
internal class SessionHolder<T>(
    private val release: (T) -> Unit
) {
    @Volatile
    var session: T? = null
        private set

    private var stopped = false

    @Synchronized
    fun create(factory: () -> T): T {
        check(!stopped) { "Tencent RTC connection was stopped before session creation" }
        check(session == null) { "Tencent RTC session already belongs to this connection" }
        val newSession = factory()
        check(newSession != null) { "Tencent RTC session creation returned null; check SDK initialization and previous session release" }
        // Both methods share this lock, so only a stop made inside factory reaches here. The new
        // session is then released, not kept.
        if (stopped) {
            release(newSession)
            error("Tencent RTC connection stopped during session creation")
        }
        session = newSession
        return newSession
    }

    @Synchronized
    fun stop() {
        if (stopped) return
        stopped = true
        session?.also {
            session = null
            release(it)
        }
    }
}
