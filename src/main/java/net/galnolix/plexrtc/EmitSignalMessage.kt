/*
 * Forwards the sender and payload of a Signal message to onMessage; msg must be
 * ServerMessage.Signal, or invoke throws ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitSignalMessage(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onMessage(
            (msg as ServerMessage.Signal).from,
            (msg as ServerMessage.Signal).payload,
        )
    }
}
