/*
 * Tells the given emitter that its channel has closed.
 */
package net.galnolix.plexrtc

object EmitChannelClosed : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onChannelClose() }
}
