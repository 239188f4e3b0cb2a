/*
 * Passes the held Closed error unchanged to the emitter's onError when invoked.
 */
package net.galnolix.plexrtc

class EmitEnded(private val error: EngineError.Closed) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onError(error)
    }
}
