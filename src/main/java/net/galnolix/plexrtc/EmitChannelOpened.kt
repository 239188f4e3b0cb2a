/*
 * Tells the given emitter that its channel has opened.
 */
package net.galnolix.plexrtc

object EmitChannelOpened : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onChannelOpen() }
}
