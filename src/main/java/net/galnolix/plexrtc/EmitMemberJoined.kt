/*
 * Forwards the uid of a MemberJoined message to onMemberJoin; any other message type throws
 * ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitMemberJoined(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onMemberJoin((msg as ServerMessage.MemberJoined).uid) }
}
