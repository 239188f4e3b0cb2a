/*
 * Reports a throwable as ConnectFailed, keeping it as the cause and its message in the text.
 */
package net.galnolix.plexrtc

class EmitConnectFailed(private val cause: Throwable) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onError(EngineError.ConnectFailed("connect failed: ${cause.message}", cause))
    }
}
