/*
 * Manages the local camera and microphone tracks built from PlexRtc.factory. Audio is created
 * once, and later calls only enable or disable that track. Video lazily builds the capturer,
 * surface helper, source and track on the first startVideo; after that, startVideo and stopVideo
 * only start and stop capture. setConfig and switchCamera update the stored CaptureConfig and push
 * changes to a running capturer. release disposes everything, so a later start rebuilds from
 * scratch.
 */
package net.galnolix.plexrtc.internal

import android.content.Context
import net.galnolix.plexrtc.CaptureConfig
import net.galnolix.plexrtc.PlexRtc
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.MediaConstraints
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * The local capture pipeline: camera video and microphone audio.
 * [stopVideo] releases the camera by stopping the capture, keeping the track.
 */
internal class LocalMedia(private val appContext: Context) {
    /**
     * Sources are held separately from their tracks so release can dispose both.
     */
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    private var videoTrack: VideoTrack? = null
    private var surfaceHelper: SurfaceTextureHelper? = null
    private var capturer: CameraVideoCapturer? = null
    private var config: CaptureConfig = CaptureConfig()

    fun currentConfig(): CaptureConfig = config

    /** True once the capturer has been started and not yet stopped. */
    var capturing = false
        private set

    /** The local mic track, or null before [startAudio]. */
    fun getAudioTrack(): AudioTrack? = audioTrack

    fun getVideoTrack(): VideoTrack? = videoTrack

    fun setConfig(cfg: CaptureConfig) {
        // A format change matters only while capturing; for example, 1280x720 to 640x480 calls
        // changeCaptureFormat, while a stopped capturer picks up the new size at the next
        // startCapture.
        val changed =
            capturing && (cfg.width != config.width || cfg.height != config.height || cfg.fps != config.fps)
        config = cfg
        if (changed) runCatching { capturer?.changeCaptureFormat(cfg.width, cfg.height, cfg.fps) }
    }

    fun startAudio(): AudioTrack? {
        val f = PlexRtc.factory
        // Later calls reuse the single "plex-mic" track and just re-enable it.
        if (audioTrack == null) {
            val src = f.createAudioSource(MediaConstraints()).also { audioSource = it }
            audioTrack = f.createAudioTrack("plex-mic", src).also { it.setEnabled(true) }
        } else {
            audioTrack!!.setEnabled(true)
        }
        return audioTrack
    }

    fun stopAudio() {
        audioTrack?.setEnabled(false)
    }

    fun switchCamera(front: Boolean) {
        if (config.front == front) return
        // The config is updated even with no capturer, so the next startVideo's pickCamera uses
        // the new facing.
        config = config.copy(front = front)
        val cap = capturer ?: return
        runCatching {
            // switchCamera takes no target facing, and its success and error callbacks are
            // ignored.
            cap.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {}
                override fun onCameraSwitchError(errorDescription: String?) {}
            })
        }
    }

    fun startVideo(): VideoTrack? {
        val f = PlexRtc.factory
        if (videoTrack == null) {
            val enumerator = Camera2Enumerator(appContext)
            // Returns null before creating anything if no camera or capturer is available.
            val name = pickCamera(enumerator, config.front) ?: return null
            val cap = enumerator.createCapturer(name, null) ?: return null
            val helper = SurfaceTextureHelper.create("PlexCapture", PlexRtc.eglBase.eglBaseContext)
            val src = f.createVideoSource(/* isScreencast= */ false)
            // Capture frames go into the source's capturerObserver through a helper on the shared
            // EGL context.
            cap.initialize(helper, appContext, src.capturerObserver)
            capturer = cap
            surfaceHelper = helper
            videoSource = src
            videoTrack = f.createVideoTrack("plex-cam", src)
        }
        // The flag makes repeated calls safe; if startCapture fails, the method returns null with
        // capturing still false.
        if (!capturing) {
            runCatching { capturer?.startCapture(config.width, config.height, config.fps) }
                .onFailure { return null }
            capturing = true
        }
        videoTrack?.setEnabled(true)
        return videoTrack
    }

    fun stopVideo() {
        // Disable the track and stop the capture so the camera is released.
        // The capturer and track are kept alive so startVideo can resume them.
        videoTrack?.setEnabled(false)
        if (capturing) {
            runCatching { capturer?.stopCapture() }
            capturing = false
        }
    }

    fun release() {
        stopVideo()
        // Each dispose is wrapped so one failure does not skip the rest.
        runCatching { capturer?.dispose() }; capturer = null
        runCatching { videoTrack?.dispose() }; videoTrack = null
        runCatching { videoSource?.dispose() }; videoSource = null
        runCatching { surfaceHelper?.dispose() }; surfaceHelper = null
        runCatching { audioTrack?.dispose() }; audioTrack = null
        runCatching { audioSource?.dispose() }; audioSource = null
        capturing = false
    }

    private fun pickCamera(enumerator: CameraEnumerator, front: Boolean): String? {
        val names = enumerator.deviceNames
        // Prefers the first camera with the requested facing and otherwise falls back to the last
        // device; for example, a request for front on a back-only device gets the back camera.
        return names.firstOrNull { enumerator.isFrontFacing(it) == front } ?: names.lastOrNull()
    }
}
