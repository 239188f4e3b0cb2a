/*
 * Sets up a WebRTC peer connection's local media: camera video from a capturer, and microphone
 * audio with fixed processing constraints. The constructor builds the video side once: it creates
 * the source, picks a camera (front-facing first), initializes the camera on a
 * SurfaceTextureHelper, creates the track and adds it to the connection with the encoder limits.
 * Capture itself starts only when startCaptureAndPublish is called. That method also creates the
 * audio source and track and adds an audio sender. stopMedia tears down audio and stops the
 * camera, and destroy disposes everything the constructor and audio setup created.
 */
package capture

import android.content.Context
import com.galnolix.lib_rtc.config.Config
import com.galnolix.lib_rtc.config.VideoEncoderConfig
import com.galnolix.lib_rtc.utils.ArmLogUtils
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Every collaborator is nullable, so each method quietly does nothing when the factory, connection
 * or capturer is missing, instead of throwing.
 */
class LocalMediaPublisher {

    /**
     * Set only by the constructor; used to check whether Camera2 is supported.
     */
    private lateinit var context: Context
    /**
     * When null, no sources or tracks are created and the matching fields stay null.
     */
    private var peerConnectionFactory: PeerConnectionFactory? = null
    /**
     * When null, tracks are created but never added, and addAudioSender returns null.
     */
    private var peerConnection: PeerConnection? = null
    /**
     * When null, the video sender keeps its default encoding limits.
     */
    private var encoderConfig: VideoEncoderConfig? = null

    /**
     * The constructor sets this to true; after that only the switchCamera callbacks change it.
     * switchCamera uses it to ignore a request for the side already in use.
     */
    private var isFrontCamera = false

    /**
     * peerConnectionFactory.createAudioSource function is created
     */
    private var audioSource: AudioSource? = null

    /**
     * peerConnectionFactory.createAudioTrack function is created
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Sender for the audio track from startCaptureAndPublish; releaseAudioTrack removes it from
     * the connection.
     */
    private var rtpSender: RtpSender? = null
    /**
     * Created once in the constructor; its capturerObserver receives every frame the camera
     * produces.
     */
    private var videoSource: VideoSource? = null

    /**
     *  VideoCapturer used by the SDK
     */
    private var videoCapturer: VideoCapturer? = null

    /**
     *  SurfaceTextureHelper available by the SDK.
     */
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    /**
     * Added to the connection in the constructor and kept across stop/start cycles until destroy.
     */
    private var videoTrack: VideoTrack? = null

    /**
     * Create a default local capture.
     */
    private fun createDefaultCapturer(): VideoCapturer? {

        // Camera1Enumerator is used with texture capture off.
        val enumerator =
            if (Camera2Enumerator.isSupported(context)) Camera2Enumerator(context) else Camera1Enumerator(
                false
            )
        // May return null on a device with no usable camera; the capturer then stays null and
        // every video call is skipped.
        return createCapturer(enumerator)
    }

    /**
     * Switch camera. 1 means front camera, 2 means back camera.
     */
    fun switchCamera(cameraType: Int) {
        // Silently ignored when there is no capturer.
        val capturer = videoCapturer ?: return
        if (capturer !is CameraVideoCapturer) {
            // Only a camera capturer can switch cameras.
            return
        }
        // CameraVideoCapturer.switchCamera moves to the next camera. The flag is updated only in
        // the handler, after the switch finishes. On an error callback or a thrown exception, the
        // flag is set back to the side in use before the request. Values other than 1 and 2 do
        // nothing.
        when (cameraType) {
            1 -> {
                if (isFrontCamera)
                    return
                ArmLogUtils.iTag(LOG_TAG, "switchCamera cameraType: $cameraType isFront: $isFrontCamera")
                try {
                    capturer.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                        override fun onCameraSwitchDone(isFront: Boolean) {
                            // The isFront argument is ignored; the requested side is recorded.
                            isFrontCamera = true
                        }

                        override fun onCameraSwitchError(s: String) {
                            isFrontCamera = false
                        }
                    })
                } catch (e: Exception) {
                    // A synchronous failure is treated like an error callback.
                    isFrontCamera = false
                }
            }

            2 -> {
                if (!isFrontCamera)
                    return
                ArmLogUtils.iTag(LOG_TAG, "switchCamera cameraType: $cameraType isFront: $isFrontCamera")
                try {
                    capturer.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                        override fun onCameraSwitchDone(isFront: Boolean) {
                            isFrontCamera = false
                        }

                        override fun onCameraSwitchError(s: String) {
                            isFrontCamera = true
                        }
                    })
                } catch (e: Exception) {
                    isFrontCamera = true
                }
            }
        }
    }

    /**
     * Release resources of Local video capture.
     */
    fun destroy() {
        // stopCapture can block and throw InterruptedException. It is caught so the capturer is
        // still disposed; other exceptions propagate and skip the rest of destroy.
        videoCapturer?.also {
            try {
                it.stopCapture()
            } catch (e: InterruptedException) {
                ArmLogUtils.eTag(LOG_TAG, "destroy error: ${e.message}")
            }
            videoCapturer?.dispose()
            videoCapturer = null
        }

        // Disposal order is capturer, video track and source, then audio track and source, and
        // last the helper the capturer was initialized on. The peer connection and factory are not
        // touched.
        videoTrack?.also {
            it.dispose()
            videoTrack = null
        }

        videoSource?.also {
            it.dispose()
            videoSource = null
        }

        audioTrack?.also {
            it.dispose()
            audioTrack = null
        }

        audioSource?.also {
            it.dispose()
            audioSource = null
        }

        surfaceTextureHelper?.also {
            it.dispose()
            surfaceTextureHelper = null
        }
    }

    /**
     * Close the video capture.
     */
    fun stopVideoCapture() {
        // Stops frames only. The capturer, video track and sender stay in place, so a later
        // startCaptureAndPublish restarts capture on the same track.
        val capturer = videoCapturer ?: return
        capturer.stopCapture()
    }

    // Audio constraints: echo cancellation and noise suppression on, gain control and highpass filter off.
    private fun createAudioConstraints(): MediaConstraints {
        val audioConstraints = MediaConstraints()
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                ECHO_CANCELLATION, "true"
            )
        )
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUTO_GAIN_CONTROL, "false"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(HIGHPASS_FILTER, "false"))
        audioConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                NOISE_SUPPRESSION, "true"
            )
        )
        return audioConstraints
    }

    /**
     * Add and start the audio sender.
     */
    private fun addAudioSender(
        audioTrack: AudioTrack?, streamIds: List<String>,
    ): RtpSender? {
        // Without a connection no sender exists, so rtpSender becomes null.
        val peerConnection = peerConnection ?: return null
        val sender = peerConnection.addTrack(audioTrack, streamIds)
        val parameters = sender.parameters
        parameters.degradationPreference = Config.RTP_PARAMETER
        return sender
    }

    /**
     * Create a camera video capture.
     */
    private fun createCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        // Two passes: front-facing devices first, then any other device. For example, devices back
        // "0" and front "1" give the capturer for "1". If that create call returns null, "0" is
        // used.
        val deviceNames = enumerator.deviceNames
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                // No camera event handler is passed.
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        // Reached when there are no devices, or when every create call returned null.
        return null
    }

    /**
     * Pause audio, video or audio-video streaming.
     * Sending will be resumed by using startCaptureAndPublish.
     *
     * @param mediaCaptureType 0, 1 or 2. 0 means audio, 1 means video, and 2 means audio-video.
     */
    fun stopMedia(mediaCaptureType: Int) {
        // Audio is fully released (track and source disposed, sender removed), while video is only
        // stopped. Resuming audio therefore builds a new track and sender, but video reuses its
        // existing track. Other values are ignored.
        when (mediaCaptureType) {
            0 -> {
                releaseAudioTrack()
            }

            2 -> {
                releaseAudioTrack()
                stopVideoCapture()
            }

            1 -> {
                stopVideoCapture()
            }
        }
    }

    /**
     * Start streaming.
     *
     * @param mediaCaptureType 0, 1 or 2. 0 means audio, 1 means video, and 2 means audio-video.
     * @param captureHeight capture Height.
     * @param captureWidth capture Width.
     */
    fun startCaptureAndPublish(mediaCaptureType: Int, captureHeight: Int, captureWidth: Int) {
        // For the video modes, a zero width or height is replaced by its default. For example,
        // mode 1 with height 0 and width 640 captures at 640x960 and 30 fps. Audio mode ignores
        // both sizes.
        var finalCaptureWidth = captureWidth
        var finalCaptureHeight = captureHeight

        when (mediaCaptureType) {
            0 -> {
                // An existing track means audio is already published. Returning here skips
                // addAudioSender, so repeated calls never add a second audio sender.
                if (audioTrack != null) {
                    return
                }
                // If the factory is null, both the audio source and the audio track become null.
                val audioSource = peerConnectionFactory?.createAudioSource(createAudioConstraints())
                this.audioSource = audioSource

                audioTrack = peerConnectionFactory?.createAudioTrack(AUDIO_TRACK_ID, audioSource)
                if (audioTrack != null) {
                    audioTrack?.setEnabled(true)
                }
            }

            2 -> {
                if (finalCaptureWidth == 0) {
                    finalCaptureWidth = DEFAULT_WIDTH
                }
                if (finalCaptureHeight == 0) {
                    finalCaptureHeight = DEFAULT_HEIGHT
                }
                ArmLogUtils.iTag(LOG_TAG, "startCaptureAndPublish captureWidth:$finalCaptureWidth")
                ArmLogUtils.iTag(LOG_TAG, "startCaptureAndPublish captureHeight:$finalCaptureHeight")

                // With no capturer, video is skipped and the audio setup still runs.
                videoCapturer?.also { capturer ->
                    capturer.startCapture(finalCaptureWidth, finalCaptureHeight, FRAME_RATE)
                }

                // Audio already live: capture is restarted, but no new sender is added.
                if (audioTrack != null) {
                    return
                }
                val audioSource = peerConnectionFactory?.createAudioSource(createAudioConstraints())
                this.audioSource = audioSource

                audioTrack = peerConnectionFactory?.createAudioTrack(AUDIO_TRACK_ID, audioSource)
                if (audioTrack != null) {
                    audioTrack?.setEnabled(true)
                }
            }

            1 -> {
                if (finalCaptureWidth == 0) {
                    finalCaptureWidth = DEFAULT_WIDTH
                }
                if (finalCaptureHeight == 0) {
                    finalCaptureHeight = DEFAULT_HEIGHT
                }
                ArmLogUtils.iTag(LOG_TAG, "startCaptureAndPublish captureWidth:$finalCaptureWidth")
                ArmLogUtils.iTag(LOG_TAG, "startCaptureAndPublish captureHeight:$finalCaptureHeight")

                videoCapturer?.also { capturer ->
                    capturer.startCapture(finalCaptureWidth, finalCaptureHeight, FRAME_RATE)
                }
                // Video-only needs no sender here, because the constructor already added the video
                // track.
                return
            }

            else -> return
        }

        // add local media streaming
        val streamIds = listOf("ARDAMS")
        // Replaces any earlier sender reference.
        rtpSender = addAudioSender(audioTrack, streamIds)
    }

    /**
     * Add the video track sender.
     */
    private fun addVideoTrack(videoTrack: VideoTrack?, streamIds: List<String>) {
        // Without a connection, the track stays local and is never sent.
        val peerConnection = peerConnection ?: return
        val sender = peerConnection.addTrack(videoTrack, streamIds)
        // The parameters are read, changed and written back, so the degradation preference takes
        // effect on the sender.
        sender.parameters = sender.parameters.also { it.degradationPreference = Config.RTP_PARAMETER }
        encoderConfig?.also { config ->

            val parameters = sender.parameters
            // Only the first encoding is tuned, so the sender must have at least one encoding.
            // Bitrates are treated as kbit/s; for example, a maxBitrate of 2000 becomes 2,000,000
            // bps.
            val encodings = parameters.encodings
            encodings.apply {
                this[0].apply {
                    maxFramerate = config.frameRate
                    maxBitrateBps = config.maxBitrate * 1000
                    minBitrateBps = config.minBitrate * 1000
                    bitratePriority = config.bitratePriority
                    networkPriority = config.networkPriority
                    numTemporalLayers = config.numTemporalLayers
                }
            }
            // Writing the parameters back applies the limits; the log below reads from the local
            // copy just written.
            sender.parameters = parameters
            ArmLogUtils.iTag(
                LOG_TAG,
                "maxFramerate: ${encodings[0].maxFramerate} maxBitrateBps: ${encodings[0].maxBitrateBps} minBitrateBps: ${encodings[0].minBitrateBps} bitratePriority: ${encodings[0].bitratePriority} networkPriority: ${encodings[0].networkPriority} \"numTemporalLayers: ${encodings[0].numTemporalLayers}"
            )
        }
    }

    /**
     * Release the audio track.
     */
    private fun releaseAudioTrack() {
        // Without an audio track there is nothing to release, and the sender is left in place.
        audioTrack ?: return
        audioTrack?.setEnabled(false);
        audioTrack?.dispose()
        audioTrack = null
        audioSource?.dispose()
        audioSource = null
        // The sender is removed last, after its track and source have been disposed.
        peerConnection?.removeTrack(rtpSender)
    }

    /**
     * Order matters: the source must exist before the capturer is initialized with its observer,
     * and the track is created from that same source. rootEglBase must be non-null, or the helper
     * creation throws. Capture does not start here.
     */
    constructor(
        mContext: Context,
        factory: PeerConnectionFactory?,
        connection: PeerConnection?,
        rootEglBase: EglBase?,
        encoderConfig: VideoEncoderConfig?,
    ) {
        context = mContext
        peerConnectionFactory = factory
        peerConnection = connection
        this.encoderConfig = encoderConfig

        // Front camera by default.
        isFrontCamera = true

        // create a video source
        videoSource = peerConnectionFactory?.createVideoSource(/* isScreencast= */false)

        // init capturer
        videoCapturer = createDefaultCapturer()

        // create a surface texture helper
        val helper = SurfaceTextureHelper.create("CaptureThread", rootEglBase!!.eglBaseContext)
        surfaceTextureHelper = helper

        // Skipped when no camera was found, so the track never receives frames.
        videoCapturer?.also { capturer ->
            capturer.initialize(helper, mContext, videoSource?.capturerObserver)
        }

        // create video track
        videoTrack = peerConnectionFactory?.createVideoTrack(VIDEO_STREAM_ID, videoSource)

        // add video stream
        val streamIds = listOf("ARDAMS")
        // The video sender is added before any capture starts, so the connection carries the video
        // track from construction onward.
        addVideoTrack(videoTrack, streamIds)
    }

    /**
     * Constraint keys, track and stream IDs, and the capture defaults shared by all calls above.
     */
    companion object {
        const val LOG_TAG = "LocalVideoRender"

        const val ECHO_CANCELLATION = "googEchoCancellation"
        const val AUTO_GAIN_CONTROL = "googAutoGainControl"
        const val HIGHPASS_FILTER = "googHighpassFilter"
        const val NOISE_SUPPRESSION = "googNoiseSuppression"
        const val VIDEO_STREAM_ID: String = "ARDAMSv0"
        const val AUDIO_TRACK_ID: String = "ARDAMSa0"

        // Default capture parameters. capture width, capture height and video frame rate
        const val DEFAULT_WIDTH = 1280
        /**
         * Substituted only when the caller passes 0 for a dimension.
         */
        const val DEFAULT_HEIGHT = 960
        /**
         * The frame rate for every startCapture call, whatever the encoder config says.
         */
        const val FRAME_RATE = 30
    }
}
