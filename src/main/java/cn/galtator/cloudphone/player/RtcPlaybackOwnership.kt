package cn.galtator.cloudphone.player

import androidx.annotation.MainThread
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Serializes the single process-wide GalnoLixEngine remote; changing owners stops the engine.
 */
class RtcPlaybackOwnership(
    private val stopEngine: () -> Unit
) {
    class Lease internal constructor(
        private val owner: RtcPlaybackOwnership,
        private val bypassUserLease: Boolean
    ) {
        val isBypassLease: Boolean get() = bypassUserLease
        val isActive: Boolean get() = owner.current === this
        @MainThread
        fun release() = owner.releaseLease(this)
    }

    private val previewing = MutableStateFlow(false)
    @Volatile private var current: Lease? = null

    /**
     * Waits until no bypass lease owns the remote, then claims a regular lease.
     */
    @MainThread
    suspend fun awaitPreview(): Lease {
        while (true) {
            // Looping matters because a bypass lease may be claimed again before this resumes,
            // making tryAcquireLease return null.
            previewing.first { active -> !active }
            // A cancelled waiter must not claim ownership.
            currentCoroutineContext().ensureActive()
            tryAcquireLease()?.let { return it }
        }
    }

    /** Claims ownership immediately, stopping RTC when it changes from one owner to another. */
    @MainThread
    fun acquirePreview(): Lease = newLease(bypassUserLease = true)

    /** Claims ownership only when no bypass lease currently owns the remote. */
    @MainThread
    fun tryAcquireLease(): Lease? {
        val owner = current
        if (owner?.isBypassLease == true) return null
        // A regular lease may replace another regular lease, stopping its playback.
        return newLease(bypassUserLease = false)
    }

    private fun newLease(bypassUserLease: Boolean): Lease {
        val previous = current
        val lease = Lease(this, bypassUserLease)
        current = lease
        if (bypassUserLease) previewing.value = true
        // Replacing an existing owner stops the engine.
        if (previous != null) stopEngine()
        return lease
    }

    private fun releaseLease(lease: Lease) {
        // Stale leases cannot stop the engine of a newer owner.
        if (!lease.isActive) return
        current = null
        stopEngine()
        // Only a bypass release clears previewing, waking awaitPreview callers.
        if (lease.isBypassLease) previewing.value = current?.isBypassLease == true
    }
}
