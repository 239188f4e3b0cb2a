/*
 * Acts as a VideoCapturer that never grabs frames itself. The caller pushes RGBA byte arrays
 * through captureFrame, which converts them to I420 and hands them to the observer stored by
 * initialize. startCapture does nothing, and stopCapture only tells the observer capture stopped.
 * After dispose, initialize, stopCapture and changeCaptureFormat throw; captureFrame does not
 * check.
 */
package capture

import android.content.Context
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.I420Helper
import org.webrtc.CapturerObserver
import org.webrtc.JavaI420Buffer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame

class ScreenCapturer : VideoCapturer {
    private var capturerObserver: CapturerObserver? = null
    private lateinit var surfaceTextureHelper: SurfaceTextureHelper
    private lateinit var applicationContext: Context
    private var isDisposed: Boolean = false
    /**
     * One helper is reused for every frame and re-initialized with each frame's size.
     */
    private var i420Helper: I420Helper = I420Helper()

    /**
     *  Check not disposed
     */
    fun checkNotDisposed() {
        if (isDisposed) {
            throw RuntimeException("capturer is disposed.")
        }
    }

    /**
     *  Capturer initialize.
     */
    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper?,
        applicationContext: Context?,
        capturerObserver: CapturerObserver?,
    ) {
        checkNotDisposed()

        // Checks run in order, so a null observer throws after the context has already been
        // stored.
        if (applicationContext == null) {
            throw RuntimeException("applicationContext not set.")
        }
        this.applicationContext = applicationContext

        if (capturerObserver == null) {
            throw RuntimeException("capturerObserver not set.")
        }
        this.capturerObserver = capturerObserver

        if (surfaceTextureHelper == null) {
            throw RuntimeException("surfaceTextureHelper not set.")
        }
        this.surfaceTextureHelper = surfaceTextureHelper
    }

    /**
     * Frames arrive only through captureFrame, so the size and rate here are ignored.
     */
    override fun startCapture(width: Int, height: Int, framerate: Int) {
    }

    /**
     * Stop capture.
     */
    override fun stopCapture() {

        ArmLogUtils.iTag(TAG, "stopCapture")
        checkNotDisposed()
        capturerObserver?.onCapturerStopped()
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        checkNotDisposed()
    }

    /**
     * Only sets the flag; it frees nothing, and the observer is not notified.
     */
    override fun dispose() {
        isDisposed = true
    }

    override fun isScreencast(): Boolean {
        return true
    }

    /**
     * The captured DATA is passed to the data area of the SDK to send.
     */
    fun captureFrame(
        rgbaArray: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        timestampNs: Long,
    ) {

        // Before initialize, the observer is null: the frame is converted and then dropped.
        i420Helper.init(width, height)
        val i420Buffer: JavaI420Buffer = i420Helper.rgbaToI420(rgbaArray)
        val videoFrame = VideoFrame(i420Buffer, rotation, timestampNs)
        capturerObserver?.onFrameCaptured(videoFrame)
        // This drops the method's own reference once the observer returns; an observer that keeps
        // the frame must retain it.
        videoFrame.release()
    }

    companion object {
        const val TAG = "ScreenVideoCapture"
    }
}
