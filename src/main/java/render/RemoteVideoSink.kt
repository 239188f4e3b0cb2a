package render

import com.galnolix.lib_rtc.external.IVideoSink
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import renderer.SizeAwareSurfaceViewRenderer

/**
 * Receives the remote video track: each frame goes to the surface view (when one is set) and, as
 * I420 planes, to the host's [renderer]. width, height and rotation are the attached size.
 */
class RemoteVideoSink(
    val width: Int,
    val height: Int,
    val rotation: Int,
    private val renderer: IVideoSink?,
) : VideoSink {
    @Volatile
    var surfaceView: SizeAwareSurfaceViewRenderer? = null

    override fun onFrame(frame: VideoFrame) {
        synchronized(this) { surfaceView }?.onFrame(frame)
        val target = renderer ?: return
        val i420 = frame.buffer.toI420() ?: return
        try {
            target.onRemoteData(
                i420.dataY, i420.dataU, i420.dataV,
                i420.strideY, i420.strideU, i420.strideV,
                i420.width, i420.height
            )
        } finally {
            i420.release()
        }
    }
}
