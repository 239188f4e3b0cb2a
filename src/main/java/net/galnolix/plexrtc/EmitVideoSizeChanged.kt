/*
 * Forwards a track's new width and height, as given, to the emitter's onVideoSizeChanged.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.VideoTrack

class EmitVideoSizeChanged(
    private val track: VideoTrack,
    private val width: Int,
    private val height: Int,
) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) { e.onVideoSizeChanged(track, width, height) }
}
