/*
 * Passes the held ConnectionState to the emitter's onStateChanged.
 */
package net.galnolix.plexrtc

class EmitStateChanged(private val state: ConnectionState) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onStateChanged(state) }
}
