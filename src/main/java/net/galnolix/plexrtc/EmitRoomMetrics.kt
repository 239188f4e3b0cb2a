/*
 * Forwards the member count, publisher presence and tracks from a RoomMetrics message to
 * onRoomMetrics; msg must be ServerMessage.RoomMetrics, or invoke throws ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitRoomMetrics(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onRoomMetrics(
            (msg as ServerMessage.RoomMetrics).memberCount,
            (msg as ServerMessage.RoomMetrics).publisherPresent,
            (msg as ServerMessage.RoomMetrics).tracks,
        )
    }
}
