/*
 * Passes any held EngineError unchanged to the emitter's onError.
 */
package net.galnolix.plexrtc

class EmitError(private val error: EngineError) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onError(error) }
}
