/*
 * Reports a failed refresh as AuthFailed, using the cause's message, or refresh failed when that
 * message is null.
 */
package net.galnolix.plexrtc

class EmitRefreshFailed(private val cause: Throwable) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onError(EngineError.AuthFailed(cause.message ?: "refresh failed"))
    }
}
