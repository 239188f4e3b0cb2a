/*
 * Forwards the uid of a MemberLeft message to onMemberLeave; any other message type throws
 * ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitMemberLeft(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onMemberLeave((msg as ServerMessage.MemberLeft).uid) }
}
