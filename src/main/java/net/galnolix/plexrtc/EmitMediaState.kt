/*
 * Forwards the sender, event and track of a media-state message to onMediaState; msg must be
 * ServerMessage.MediaState, or invoke throws ClassCastException.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.ServerMessage

class EmitMediaState(private val msg: ServerMessage) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onMediaState(
            (msg as ServerMessage.MediaState).from,
            (msg as ServerMessage.MediaState).event,
            (msg as ServerMessage.MediaState).track,
        )
    }
}
