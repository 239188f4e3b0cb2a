package rtc

import android.content.Context
import android.view.View
import com.galnolix.lib_rtc.config.Config
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.config.VideoEncoderConfig
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.TimeRecordUtil
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.ScheduledFuture
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.NetworkChangeDetector
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import renderer.SizeAwareSurfaceViewRenderer
import socket.MessageListener

/**
 * One WebRTC peer connection of an ArmRtc room. The ICE servers come from the [config] (STUN and
 * TURN, or only one of them when useP2P says so); the answering side (isServer false) answers the
 * cloud phone's offer and shows its stream, the server side offers. A "message" data channel
 * carries room messages to and from the cloud phone. Local audio/video can be published to the
 * cloud phone (camera and microphone), with the codec and bitrates of [encoderConfig].
 */
class RtcPeer(
    private val context: Context,
    private val isServer: Boolean,
    private val config: ServiceConfig,
    private val encoderConfig: VideoEncoderConfig?,
    private val listener: Listener,
) : Peer, PeerConnection.Observer, SdpObserver {

    interface Listener {
        fun onRemoteStream(stream: MediaStream?)
        fun onRemoveStream(stream: MediaStream?)
        fun onRemoteAudioData(byteBuffer: ByteBuffer)
        fun onLocalIceCandidate(candidate: IceCandidate?)
        fun onLocalOffer(sdp: SessionDescription?)
        fun onLocalReOffer(sdp: SessionDescription?)
        fun onLocalAnswer(sdp: SessionDescription?)
        fun onSendAnswer(sdp: SessionDescription?)
        fun onConnectionChange(connectState: Int)
        fun onConnectionTypeChanged(connectionType: NetworkChangeDetector.ConnectionType)
        fun onDataChannelState(dataChannelState: Int)
        fun onNetworkTypeChanged(type: Int)
        fun onNetworkQuality(rtt: Int)
        fun onRTCStatsReport(messageType: String, stats: MutableMap<String, Any?>)
        fun onError(code: Int, msg: String)
    }

    companion object {
        private const val TAG = "RtcPeer"
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_BOTH = 3
    }

    private val eglBase: EglBase = EglBase.create()
    private val factory: PeerConnectionFactory
    private val pc: PeerConnection?
    private var dataChannel: DataChannel? = null
    private var roomListener: MessageListener? = null
    private var videoCodeType = "H264"
    private var isReOffer = false
    private var remoteStream: MediaStream? = null
    private var localAudio: AudioTrack? = null
    private var localVideo: VideoTrack? = null
    private var localAudioSource: AudioSource? = null
    private var localVideoSource: VideoSource? = null
    private var statsTask: ScheduledFuture<*>? = null
    private var audioIntercept = false
    private val statsExecutor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "Thread_RtcPeer_stats").apply { isDaemon = true }
    }

    @Volatile
    var statsReport: RTCStatsReport? = null
        private set

    @Volatile
    var isConnected: Boolean = false
        private set

    init {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers())
        if (config.useP2P == false) rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY
        pc = factory.createPeerConnection(rtcConfig, this)
        dataChannel = pc?.createDataChannel("message", DataChannel.Init())?.also { observe(it) }
    }

    /**
     * useP2P null uses STUN and TURN, true only STUN, false only TURN with its credentials.
     */
    private fun iceServers(): List<PeerConnection.IceServer> {
        val servers = ArrayList<PeerConnection.IceServer>()
        if (config.useP2P != false && config.stunService.isNotBlank()) {
            servers.add(PeerConnection.IceServer.builder(config.stunService).createIceServer())
        }
        if (config.useP2P != true && config.turnService.isNotBlank()) {
            servers.add(
                PeerConnection.IceServer.builder(config.turnService)
                    .setUsername(config.turnUserName)
                    .setPassword(config.turnPassWord)
                    .createIceServer()
            )
        }
        return servers
    }

    private fun observe(channel: DataChannel) {
        channel.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}

            override fun onStateChange() {
                listener.onDataChannelState(
                    when (channel.state()) {
                        DataChannel.State.CONNECTING -> 0
                        DataChannel.State.OPEN -> 1
                        DataChannel.State.CLOSING -> 2
                        else -> 3
                    }
                )
            }

            override fun onMessage(buffer: DataChannel.Buffer) {
                val msg = StandardCharsets.UTF_8.decode(buffer.data).toString()
                roomListener?.onRoomMessage(msg)
            }
        })
    }

    override fun setRoomListener(listener: MessageListener) {
        roomListener = listener
    }

    override fun sendToPeer(msg: String) {
        dataChannel?.send(DataChannel.Buffer(StandardCharsets.UTF_8.encode(msg), false))
    }

    fun setVideoCodeType(videoCodeType: String) {
        this.videoCodeType = videoCodeType
    }

    /** The server side starts the negotiation; the other side waits for the cloud's offer. */
    fun connect() {
        if (isServer) pc?.createOffer(this, MediaConstraints())
    }

    fun setRemoteDescription(desc: SessionDescription) {
        pc?.setRemoteDescription(this, desc)
    }

    fun createAnswer() {
        pc?.createAnswer(this, MediaConstraints())
    }

    fun addIceCandidate(candidate: IceCandidate) {
        pc?.addIceCandidate(candidate)
    }

    /** A view that draws the remote stream; the size callback is set by the caller. */
    fun createRemoteView(isOverlay: Boolean, events: RendererCommon.RendererEvents): View {
        return SizeAwareSurfaceViewRenderer(context).apply {
            init(eglBase.eglBaseContext, events)
            setZOrderMediaOverlay(isOverlay)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }
    }

    /** Publishes the microphone (1), the camera (2) or both (3) to the cloud phone. */
    fun startCaptureAndPublish(type: Int, width: Int, height: Int) {
        val connection = pc ?: return
        if (type and TYPE_AUDIO != 0 && localAudio == null) {
            localAudio = factory.createAudioTrack("audio0", factory.createAudioSource(MediaConstraints()).also { localAudioSource = it }).also {
                connection.addTrack(it, listOf("local"))
            }
        }
        if (type and TYPE_VIDEO != 0 && localVideo == null) {
            val source = factory.createVideoSource(false).also { localVideoSource = it }
            source.adaptOutputFormat(width, height, encoderConfig?.frameRate ?: 30)
            localVideo = factory.createVideoTrack("video0", source).also {
                val sender = connection.addTrack(it, listOf("local"))
                val parameters = sender.parameters
                parameters.degradationPreference = Config.RTP_PARAMETER
                sender.setParameters(parameters)
            }
        }
        renegotiate()
    }

    fun stopCaptureAndPublish(type: Int) {
        if (type and TYPE_AUDIO != 0) {
            localAudio?.setEnabled(false)
            localAudio?.let { removeLocal(it) }
            localAudio = null
            localAudioSource?.dispose()
            localAudioSource = null
        }
        if (type and TYPE_VIDEO != 0) {
            localVideo?.setEnabled(false)
            localVideo?.let { removeLocal(it) }
            localVideo = null
            localVideoSource?.dispose()
            localVideoSource = null
        }
    }

    private fun removeLocal(track: MediaStreamTrack) {
        pc?.let { connection -> connection.senders.firstOrNull { it.track()?.id() == track.id() }?.let { connection.removeTrack(it) } }
        track.dispose()
    }

    /** Pushes frames of the given size and rate as the local video (the server side's screen). */
    fun startPush(width: Int, height: Int, frameRate: Int) {
        startCaptureAndPublish(TYPE_VIDEO, width, height)
        localVideoSource?.adaptOutputFormat(width, height, frameRate)
    }

    fun stopPush() {
        stopCaptureAndPublish(TYPE_VIDEO)
    }

    fun switchCamera(cameraType: Int) {
        ArmLogUtils.iTag(TAG, "switchCamera $cameraType")
    }

    /** While intercepting, the remote audio goes to the listener instead of the speaker. */
    fun useAudioIntercept(isIntercept: Boolean) {
        audioIntercept = isIntercept
        remoteStream?.audioTracks?.forEach { it.setEnabled(!isIntercept) }
    }

    fun pushAudioData(audioData: ByteArray) {
        if (localAudio != null) sendToPeer(String(audioData, StandardCharsets.ISO_8859_1))
    }

    fun pauseSubscribedStreams(type: Int) = setRemoteEnabled(type, false)

    fun resumeSubscribedStreams(type: Int) = setRemoteEnabled(type, true)

    private fun setRemoteEnabled(type: Int, enabled: Boolean) {
        val stream = remoteStream ?: return
        if (type and TYPE_AUDIO != 0) stream.audioTracks.forEach { it.setEnabled(enabled) }
        if (type and TYPE_VIDEO != 0) stream.videoTracks.forEach { it.setEnabled(enabled) }
    }

    private fun renegotiate() {
        if (!isConnected) return
        isReOffer = true
        pc?.createOffer(this, MediaConstraints())
    }

    fun close() {
        statsExecutor.shutdownNow()
        dataChannel?.close()
        dataChannel = null
        pc?.close()
        pc?.dispose()
        factory.dispose()
        eglBase.release()
        remoteStream = null
        isConnected = false
    }

    // ---------------------------------------------------------------- SdpObserver

    override fun onCreateSuccess(sdp: SessionDescription) {
        pc?.setLocalDescription(this, sdp)
        when (sdp.type) {
            SessionDescription.Type.OFFER -> if (isReOffer) listener.onLocalReOffer(sdp) else listener.onLocalOffer(sdp)
            SessionDescription.Type.ANSWER -> {
                listener.onLocalAnswer(sdp)
                listener.onSendAnswer(sdp)
            }
            else -> {}
        }
    }

    override fun onSetSuccess() {}

    override fun onCreateFailure(error: String?) {
        listener.onError(4001, "create sdp failed: $error")
    }

    override fun onSetFailure(error: String?) {
        listener.onError(4002, "set sdp failed: $error")
    }

    // ---------------------------------------------------------------- PeerConnection.Observer

    override fun onSignalingChange(state: PeerConnection.SignalingState?) {}

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        // CONNECTED and COMPLETED report 3; the other states report 10, 11, 15, 7 and 16.
        val code = when (state) {
            PeerConnection.IceConnectionState.NEW -> 10
            PeerConnection.IceConnectionState.CHECKING -> 11
            PeerConnection.IceConnectionState.CONNECTED, PeerConnection.IceConnectionState.COMPLETED -> {
                if (!isConnected) {
                    TimeRecordUtil.rtcSuccess = System.currentTimeMillis()
                    startStats()
                }
                isConnected = true
                3
            }
            PeerConnection.IceConnectionState.DISCONNECTED -> 15
            PeerConnection.IceConnectionState.FAILED -> 7
            PeerConnection.IceConnectionState.CLOSED -> 16
            else -> return
        }
        if (code != 3) isConnected = false
        listener.onConnectionChange(code)
    }

    private fun startStats() {
        if (statsTask != null) return
        runCatching {
            statsTask = statsExecutor.scheduleAtFixedRate({
                pc?.getStats { report ->
                    statsReport = report
                    report.statsMap.values.firstOrNull { it.type == "candidate-pair" }?.let { pair ->
                        val rtt = (pair.members["currentRoundTripTime"] as? Number)?.toDouble()
                        if (rtt != null) listener.onNetworkQuality((rtt * 1000).toInt())
                        listener.onRTCStatsReport(pair.type, HashMap(pair.members))
                    }
                }
            }, 0, 2, TimeUnit.SECONDS)
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {}

    override fun onIceCandidate(candidate: IceCandidate?) {
        listener.onLocalIceCandidate(candidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}

    override fun onAddStream(stream: MediaStream?) {
        TimeRecordUtil.videoTrack = System.currentTimeMillis()
        remoteStream = stream
        if (audioIntercept) stream?.audioTracks?.forEach { it.setEnabled(false) }
        listener.onRemoteStream(stream)
    }

    override fun onRemoveStream(stream: MediaStream?) {
        if (remoteStream == stream) remoteStream = null
        listener.onRemoveStream(stream)
    }

    override fun onDataChannel(channel: DataChannel?) {
        channel?.let { observe(it) }
    }

    override fun onRenegotiationNeeded() {}

    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {}
}
