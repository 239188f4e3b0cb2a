/*
 * Forwards the sender and payload of a Data message to onMessage; msg must be ServerMessage.Data,
 * or invoke throws ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitDataMessage(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onMessage(
            (msg as ServerMessage.Data).from,
            (msg as ServerMessage.Data).payload,
        )
    }
}
