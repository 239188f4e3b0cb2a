package cn.galtator.cloudphone.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** Tracks whether cloud-phone initialization is ready. */
object GalnoLixInitialization {

    private val state = GalnoLixState()

    fun setLocationFlags(flags: Int) {
        state.setLocationFlags(flags)
    }

    fun reset() {
        state.reset()
    }

    /** Polls every 150 ms until the state is ready; returns false after 5 seconds. */
    suspend fun awaitReady(): Boolean {
        // withTimeoutOrNull returns null on timeout, so the comparison with true turns a timeout
        // into false.
        return withTimeoutOrNull(5000L) {
            while (!state.isReady()) delay(150L)
            true
        } == true
    }
}
