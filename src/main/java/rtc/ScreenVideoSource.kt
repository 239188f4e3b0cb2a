/*
 * Sets up a screen-capture video track and an audio track on a WebRTC peer connection, and relays
 * capturer events into the video source. The constructor builds the audio source and track, then
 * the screen capturer, texture helper, video source and video track. Finally it adds whichever
 * tracks exist to the peer connection under one stream label, applying encoder limits to the video
 * sender. The class is the capturer's observer, so the started and stopped callbacks toggle the
 * capturing flag that decides whether captureFormat starts capture or only changes its format.
 * dispose releases sources, capturer and helper.
 */
package rtc

import android.content.Context
import com.galnolix.lib_rtc.config.VideoEncoderConfig
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.TimeRecordUtil
import kotlin.random.Random
import org.webrtc.ArmScreenCaptureAndroid
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CapturerObserver
import org.webrtc.EglBase
import org.webrtc.FrameSendEvents
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpParameters.DegradationPreference
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class ScreenVideoSource(
    private val mContext: Context,
    factory: PeerConnectionFactory?,
    private val peerConnection: PeerConnection?,
    base: EglBase?,
    private val encoderConfig: VideoEncoderConfig?,
) : CapturerObserver, FrameSendEvents {

    companion object {
        const val DEFAULT_SCREEN_CAP_NAME = "PushVideoRender"
        const val ECHO_CANCELLATION = "googEchoCancellation"
        const val AUTO_GAIN_CONTROL = "googAutoGainControl"
        const val HIGHPASS_FILTER = "googHighpassFilter"
        const val NOISE_SUPPRESSION = "googNoiseSuppression"
        const val VIDEO_TRACK_ID = "ARDAMSv0"
        const val AUDIO_TRACK_ID = "ARDAMSa0"
    }

    /**
     * Never set to true in this class, so the capture branch in init always runs.
     */
    private var skipCapture = false
    /**
     * Written only by onCapturerStarted and onCapturerStopped; captureFormat reads it to choose
     * between starting capture and reformatting it.
     */
    private var capturing = false
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var screenCapturer: ArmScreenCaptureAndroid? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var videoTrack: VideoTrack? = null

    init {
        audioSource = factory?.createAudioSource(createAudioConstraints())
        audioTrack = factory?.createAudioTrack(AUDIO_TRACK_ID, audioSource)

        if (!skipCapture) {
            // A configured screenCapName wins; otherwise the name gets a random suffix from 1 to
            // 1000, because the upper bound 1001 is exclusive, e.g. PushVideoRender437.
            val screenCapName =
                encoderConfig?.screenCapName ?: (DEFAULT_SCREEN_CAP_NAME + Random.nextInt(1, 1001))
            screenCapturer =
                ArmScreenCaptureAndroid(mContext, screenCapName)

            // base must be non-null or the !! throws during construction; isAutoRefresh(false) is
            // applied only when create returns a helper.
            surfaceTextureHelper = SurfaceTextureHelper
                .create("CaptureThread", base!!.eglBaseContext)?.apply {
                    isAutoRefresh(false)
                }

            // The source is created as screencast only if the capturer reports so (false when it
            // is null), and it receives the config's frame-limit setting, which may be null.
            videoSource =
                factory?.createVideoSource(screenCapturer?.isScreencast ?: false).apply {
                    this?.isLimitSendFrame(encoderConfig?.limitFramePush)
                }
            // Passing this as the observer routes capture callbacks through onCapturerStarted,
            // onCapturerStopped and onFrameCaptured below before they reach videoSource.
            screenCapturer?.initialize(surfaceTextureHelper, mContext, this)
            screenCapturer?.setFrameSendListener(this);
            videoTrack = factory?.createVideoTrack(VIDEO_TRACK_ID, videoSource)
        }
        // Runs after both tracks are built so both are attached in one pass; a null factory leaves
        // both tracks null, and a null peerConnection makes every add a no-op.
        addTracks()
    }

    /**
     * Not used by the constructor; returns a camera capturer, using Camera2 when the device
     * supports it, otherwise Camera1 with capture to texture.
     */
    fun createVideoCapturer(): VideoCapturer? {
        val enumerator = if (Camera2Enumerator.isSupported(mContext)) {
            Camera2Enumerator(mContext)
        } else {
            Camera1Enumerator(true)
        }
        return createCapturer(enumerator)
    }

    /**
     * Codes: 0 audio, 1 video, 2 both; any other value does nothing. For 2, audio is disabled
     * inside the branch and video by the trailing call.
     */
    fun disableTrack(track: Int) {
        when (track) {
            0 -> audioTrack
            1 -> videoTrack
            2 -> {
                audioTrack?.setEnabled(false)
                videoTrack
            }
            else -> null
        }?.setEnabled(false)
    }

    /**
     * Same 0/1/2 codes as disableTrack, but turns tracks on.
     */
    fun enableTrack(track: Int) {
        when (track) {
            0 -> audioTrack
            1 -> videoTrack
            2 -> {
                audioTrack?.setEnabled(true)
                videoTrack
            }
            else -> null
        }?.setEnabled(true)
    }

    /**
     * Call after used.
     */
    fun dispose() {
        videoSource?.dispose()
        // Each reference is nulled after release, so a second dispose call does nothing.
        videoSource = null
        audioSource?.dispose()
        audioSource = null
        screenCapturer?.run {
            try {
                stopCapture()
            } catch (e: InterruptedException) {
                ArmLogUtils.eTag(
                    DEFAULT_SCREEN_CAP_NAME,
                    "destroy error: ${e.message}"
                )
            }
            screenCapturer?.dispose()
            screenCapturer = null
        }
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
    }

    private fun addTracks() {
        val mediaStreamLabels: MutableList<String> = ArrayList()
        // Both tracks share this one stream id, so a receiver groups them into a single stream.
        mediaStreamLabels.add("ARDAMS")
        if (null != videoTrack) {
            addVideoTrack(videoTrack!!, mediaStreamLabels)
        }
        if (null != audioTrack) {
            addAudioTrack(audioTrack!!, mediaStreamLabels)
        }
    }

    /**
     * Stops capture without releasing anything; capturing is cleared only when the capturer calls
     * onCapturerStopped.
     */
    fun stopScreenCapture() {
        screenCapturer?.stopCapture()
    }

    /**
     * 创建音频约束
     */
    private fun createAudioConstraints(): MediaConstraints {
        val audioConstraints = MediaConstraints()
        //回声消除
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                ECHO_CANCELLATION, "true"
            )
        )
        //自动增益
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                AUTO_GAIN_CONTROL, "false"
            )
        )
        //高通滤波
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                HIGHPASS_FILTER, "true"
            )
        )
        //噪声处理
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                NOISE_SUPPRESSION, "true"
            )
        )
        return audioConstraints
    }

    /**
     * Maps config codes 0 to DISABLED, 2 to MAINTAIN_RESOLUTION and 3 to BALANCED; 1 and any other
     * value, such as 7, give MAINTAIN_FRAMERATE.
     */
    fun toDegradationPreference(type: Int): DegradationPreference {
        return when (type) {
            0 -> DegradationPreference.DISABLED
            2 -> DegradationPreference.MAINTAIN_RESOLUTION
            3 -> DegradationPreference.BALANCED
            else -> DegradationPreference.MAINTAIN_FRAMERATE
        }
    }

    private fun createCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        // Two passes over the same list: front-facing devices first, then the rest. The first
        // capturer that is created is returned, and null comes back when there are no devices or
        // none yields a capturer.
        val deviceNames = enumerator.deviceNames
        // First, try to find front facing camera
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // Front facing camera not found, try something else
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    fun captureFormat(width: Int, height: Int, frequency: Int) {
        // Arguments go straight to the capturer: the first call starts capture, and calls made
        // after onCapturerStarted has fired only change width, height and frame rate.
        if (capturing) {
            screenCapturer?.changeCaptureFormat(width, height, frequency)
        } else {
            screenCapturer?.startCapture(width, height, frequency)
        }
    }

    fun addAudioTrack(track: AudioTrack, streamIds: List<String?>?) {
        // The returned sender is discarded; a null connection makes this a no-op.
        peerConnection?.addTrack(track, streamIds)
    }

    fun addVideoTrack(track: VideoTrack, streamIds: List<String?>?) {
        // Without a connection nothing is added; sender parameters are tuned only when an encoder
        // config exists.
        val connection = peerConnection ?: return
        connection.addTrack(track, streamIds).apply {
            encoderConfig?.run {
                parameters.run {
                    // Only the first encoding is tuned, and indexing throws if the sender has no
                    // encodings.
                    val encoding = encodings[0]
                    // The degradation preference belongs to the RtpParameters as a whole, not to
                    // the encoding.
                    degradationPreference = toDegradationPreference(degradationPreferenceType)
                    encoding.maxFramerate = frameRate
                    // Config bitrates are multiplied by 1000 for the bps fields, so a maxBitrate
                    // of 1500 becomes 1500000.
                    encoding.maxBitrateBps = 1000 * maxBitrate
                    encoding.minBitrateBps = 1000 * minBitrate
                    encoding.bitratePriority = bitratePriority
                    encoding.networkPriority = networkPriority

                    //启用一个只有一层或多层的编码流。
                    encoding.numTemporalLayers = numTemporalLayers
                    // getParameters returns a copy, so the edits above take effect only when
                    // written back through setParameters.
                    setParameters(this)
                    ArmLogUtils.iTag(
                        DEFAULT_SCREEN_CAP_NAME,
                        "addVideoTrack maxFramerate: " + encoding.maxFramerate +
                                "   maxBitrateBps: " + encoding.maxBitrateBps
                                + " minBitrateBps: " + encoding.minBitrateBps
                                + " bitratePriority: " + encoding.bitratePriority
                                + " networkPriority: " + encoding.networkPriority
                                + " \"numTemporalLayers: " + encoding.numTemporalLayers
                    )
                }
            }
        }
    }

    /**
     * Null when no video source exists; otherwise it passes through the source's isRest flag.
     */
    fun isRestState(): Boolean? {
        return videoSource?.isRest
    }


    override fun onCapturerStarted(success: Boolean) {
        // The flag is set before forwarding, so a later captureFormat call changes the format
        // instead of starting capture again.
        capturing = true
        videoSource?.capturerObserver?.onCapturerStarted(success)
    }

    override fun onCapturerStopped() {
        capturing = false
        videoSource?.capturerObserver?.onCapturerStopped()
    }

    override fun onFrameCaptured(frame: VideoFrame?) {
        // Frames pass through unchanged; once dispose has nulled videoSource, they are dropped.
        videoSource?.capturerObserver?.onFrameCaptured(frame)
    }

    override fun onFirstFrameSend() {
        // Reached through the frame-send listener registered in init, and records the wall-clock
        // time of the first sent video frame.
        TimeRecordUtil.setVideoFirstSenderTime(System.currentTimeMillis())
    }
}
