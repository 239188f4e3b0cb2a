/*
 * Passes the held Closed error unchanged to the emitter's onError.
 */
package net.galnolix.plexrtc

class EmitClosedError(private val error: EngineError.Closed) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onError(error) }
}
