/*
 * Passes the held reason string to the emitter's onTerminated.
 */
package net.galnolix.plexrtc

class EmitTerminated(private val reason: String) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onTerminated(reason) }
}
