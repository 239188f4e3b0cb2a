/*
 * Runs one preview start at a time under a mutex, waits for the launch callback, and calls stop if
 * the start fails or is cancelled.
 */
package cn.galtator.cloudphone.player

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class PendingPreviewStart(private val stop: () -> Unit) {
    private val mutex = Mutex()

    suspend fun awaitIdle() {
        // Taking and releasing the lock at once suspends until any running start has finished.
        mutex.withLock {}
    }

    suspend fun start(launchSdk: (() -> Unit) -> Unit) {
        mutex.withLock {
            val finished = CompletableDeferred<Unit>()
            try {
                launchSdk { finished.complete(Unit) }
                finished.await()
            } catch (error: Throwable) {
                withContext(NonCancellable) {
                    if (error is CancellationException) {
                        // When cancelled, waits for the launch callback so stop runs only after
                        // the launch has reported back.
                        finished.await()
                    }
                    stop()
                }
                throw error
            }
        }
    }
}
