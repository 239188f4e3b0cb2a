/*
 * Keeps one process-wide EGL context and peer connection factory. Both are built once by
 * initialize and read through getters that throw IllegalStateException until then. Each audio
 * buffer the device module produces goes to whichever listener is set when it arrives.
 */
package net.galnolix.plexrtc

import android.content.Context
import java.nio.ByteBuffer
import net.galnolix.plexrtc.internal.ArmVideoEncoderFactory
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Shared WebRTC plumbing. Wraps [PeerConnectionFactory] + [EglBase].
 */
object PlexRtcEngine {
    /**
     * Volatile so the reference written under the initialize lock is seen by readers that never
     * take that lock.
     */
    @Volatile private var eglRef: EglBase? = null
    @Volatile private var factoryRef: PeerConnectionFactory? = null

    val eglBase: EglBase get() = eglRef ?: error("PlexRtcEngine.initialize() has not been called")
    val factory: PeerConnectionFactory get() = factoryRef ?: error("PlexRtcEngine.initialize() has not been called")

    /**
     * Tests factoryRef, the last field initialize sets, so true also means eglRef is set.
     */
    val isInitialized: Boolean get() = factoryRef != null

    /**
     * Read on every audio buffer, so it may be set, swapped or cleared at any time; while it is
     * null, buffers are dropped.
     */
    @JvmStatic
    @Volatile
    var remoteAudioListener: RemoteAudioListener? = null

    interface RemoteAudioListener {
        fun onAudioData(buffer: ByteBuffer)
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initialize(context: Context, debug: Boolean = false) {
        // Repeat calls do nothing; @Synchronized stops two concurrent first calls from each
        // building a factory.
        if (factoryRef != null) return

        // The global WebRTC setup must run before the factory builder is used.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .setFieldTrials("")
                .setEnableInternalTracer(false)
                .createInitializationOptions(),
        )
        if (debug) {
            Logging.enableLogToDebugOutput(org.webrtc.Logging.Severity.LS_INFO)
        }
        // Created first because both codec factories below take its context.
        val egl = EglBase.create()
        eglRef = egl
        val audioDeviceModule = JavaAudioDeviceModule.builder(context.applicationContext)
            .setUseHardwareAcousticEchoCanceler(false)
            .setUseHardwareNoiseSuppressor(false)
            .createAudioDeviceModule { buffer ->
                remoteAudioListener?.onAudioData(buffer)
            }
        factoryRef = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(ArmVideoEncoderFactory(egl.eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(egl.eglBaseContext))
            .createPeerConnectionFactory()
    }
}
