/*
 * Forwards a track's first-frame width and height, as given, to the emitter's onFirstFrame.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.VideoTrack

class EmitFirstFrame(
    private val track: VideoTrack,
    private val width: Int,
    private val height: Int,
) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onFirstFrame(track, width, height) }
}
