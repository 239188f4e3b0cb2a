/*
 * Builds and drives one WebRTC peer connection: connect() creates it, adds one transceiver per
 * configured track, opens a text data channel, sets an SDP-rewritten offer, waits briefly for host
 * ICE gathering, sends the offer through SignalingApi and applies the returned answer. connect
 * blocks its calling thread on latches that observer callbacks count down, for up to the timeouts
 * in the companion object. Observer callbacks are forwarded to Events. The sender and receiver
 * helpers find transceivers by PlexTrack in a map that connect fills and close clears.
 */
package net.galnolix.plexrtc.internal

import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import net.galnolix.plexrtc.MediaSource
import net.galnolix.plexrtc.PlexException
import net.galnolix.plexrtc.PlexRtc
import net.galnolix.plexrtc.Role
import net.galnolix.plexrtc.protocol.PlexTrack
import net.galnolix.plexrtc.protocol.TrackDir
import net.galnolix.plexrtc.protocol.TrackKind
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpParameters
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * One end-to-end PeerConnection. It creates the PC, attaches tracks, opens the
 * data channel, runs the offer/answer + ICE-gathering-once dance, and
 * dispatches observer events back to the caller.
 */
internal class PeerSession(
    private val media: MediaSource,
    private val debug: Boolean,
    private val events: Events,
) {
    /**
     * Callbacks forwarded from the WebRTC observers; onRemoteTrack only receives audio or video
     * tracks that match a transceiver created by connect.
     */
    interface Events {
        fun onRemoteTrack(track: PlexTrack, mediaTrack: MediaStreamTrack)
        fun onChannelMessage(message: String)
        fun onChannelOpen()
        fun onChannelClose()
        fun onConnectionState(state: PeerConnection.PeerConnectionState)
        fun onIceState(state: PeerConnection.IceConnectionState)
    }

    /**
     * Taken from the signaling answer; stays null until connect gets that far.
     */
    @Volatile
    var sessionId: String? = null
        private set
    /**
     * Set only after the remote description is applied, so it reflects the negotiated transceiver
     * directions.
     */
    @Volatile
    var role: Role? = null
        private set

    /**
     * Guards close only; connect does not check it.
     */
    private val closed = AtomicBoolean(false)
    private var pc: PeerConnection? = null
    private var dc: DataChannel? = null
    /**
     * Insertion order follows media.tracks, so deriveRole logs in that order and onTrack's
     * firstOrNull lookups search in that order.
     */
    private val transceivers = LinkedHashMap<PlexTrack, RtpTransceiver>()
    /**
     * This latch has a count of 1 and is replaced at the start of each connect, so it covers the
     * gathering of the current connection.
     */
    @Volatile
    private var gatheringLatch = CountDownLatch(1)

    fun connect(
        baseUrl: String,
        path: String,
        token: String,
        region: String,
    ): String? {
        // PcObserver reads this field when gathering completes, so the fresh latch must be in
        // place before the new connection can report COMPLETE.
        gatheringLatch = CountDownLatch(1)
        // Empty ICE server list: only host candidates are gathered
        val rtc = PlexRtc.factory.createPeerConnection(
            PeerConnection.RTCConfiguration(emptyList<PeerConnection.IceServer>()).apply {
                // Unified Plan is what addTransceiver below relies on; GATHER_ONCE lets gathering
                // reach COMPLETE, which awaitIceGathering waits for; max-bundle with required RTCP
                // mux puts all media on one transport.
                sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL
                keyType = PeerConnection.KeyType.ECDSA
            },
            PcObserver(),
        ) ?: throw PlexException.Failure("createPeerConnection returned null")
        // Any earlier channel and connection are released only after the new connection exists;
        // errors during teardown are ignored.
        dc?.let { old -> runCatching { old.unregisterObserver(); old.close(); old.dispose() } }
        dc = null
        pc?.let { old -> runCatching { old.close(); old.dispose() } }
        pc = rtc
        // Clearing drops transceivers of the previous connection so the lookups below never reach
        // a disposed object.
        transceivers.clear()

        for (entry in media.tracks) {
            val mediaType = when (entry.track.kind) {
                TrackKind.VIDEO -> MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                TrackKind.AUDIO -> MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
            }
            val direction = when (entry.dir) {
                TrackDir.SEND -> RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                TrackDir.RECV -> RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
            }
            // Each track gets its own send-only or recv-only transceiver under the stream id
            // "plex"; this code never asks for send-recv.
            val xc = rtc.addTransceiver(
                mediaType,
                RtpTransceiver.RtpTransceiverInit(direction, listOf("plex")),
            ) ?: throw PlexException.Failure("addTransceiver failed for ${entry.track}")
            // A track listed twice keeps only its last transceiver.
            transceivers[entry.track] = xc
        }

        // Single data channel.
        val channel = rtc.createDataChannel("plex-message", DataChannel.Init())
        channel.registerObserver(DataChannelObserver(channel))
        dc = channel

        // Create offer, munge SDP, set local description
        val rawOffer = createOffer(rtc)
        // Prefers H264 and strips the video-orientation extension before the description is set,
        // keeping the original offer type.
        val preferred = preferH264(rawOffer.description)
        val munged = SdpTools.stripVideoOrientation(preferred)
        setLocalDescription(
            rtc,
            SessionDescription(rawOffer.type, munged),
        )

        // Wait (bounded) for ICE gathering to complete
        awaitIceGathering(rtc)
        // Once gathering has finished, the local description carries the gathered candidates; if
        // it is null, the offer as first created is sent instead.
        val gatheredSdp = rtc.localDescription?.description ?: rawOffer.description

        // The answer supplies the session id, the answer SDP and the track string that connect
        // returns.
        val answer = SignalingApi.create(baseUrl, path, gatheredSdp, token, region)
        sessionId = answer.sessionId
        // The answer gets the same H264 and orientation rewrite as the offer before it is applied.
        setRemoteDescription(
            rtc,
            SessionDescription(
                SessionDescription.Type.ANSWER,
                SdpTools.stripVideoOrientation(preferH264(answer.sdp)),
            ),
        )
        role = deriveRole()
        return answer.tracks
    }

    /**
     * Sends the text as a UTF-8 text frame; returns false when there is no channel, it is not
     * OPEN, or send throws.
     */
    fun sendMessage(text: String): Boolean {
        val channel = dc ?: return false
        if (channel.state() != DataChannel.State.OPEN) return false
        val bytes = text.toByteArray(Charsets.UTF_8)
        return runCatching {
            channel.send(DataChannel.Buffer(ByteBuffer.wrap(bytes), false))
        }.getOrDefault(false)
    }

    /**
     * Swaps the sender's track without giving it ownership, so the caller still disposes
     * mediaTrack; null detaches the sender's track, and an unknown track is ignored.
     */
    fun setLocalTrack(track: PlexTrack, mediaTrack: MediaStreamTrack?) {
        log("setLocalTrack($track, ${mediaTrack?.let { "enabled=${it.enabled()}" } ?: "null"})")
        val tc = transceivers[track] ?: return
        val sender = tc.sender ?: return
        runCatching { sender.setTrack(mediaTrack, false) }
            .onFailure { log("setTrack($track) failed: ${it.message}") }
    }

    /**
     * Converts to bits per second for every encoding, e.g. 2500 kbps becomes 2,500,000 bps, and
     * sets maintain-framerate so resolution gives way under constraint; values of zero or less are
     * ignored.
     */
    fun setMaxBitrate(track: PlexTrack, kbps: Int) {
        if (kbps <= 0) return
        val tc = transceivers[track] ?: return
        val sender = tc.sender ?: return
        runCatching {
            // runCatching is inline, so these returns leave setMaxBitrate itself when parameters
            // or encodings are missing.
            val params = sender.parameters ?: return
            if (params.encodings.isEmpty()) return
            for (e in params.encodings) e.maxBitrateBps = kbps * 1000
            params.degradationPreference = RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE
            sender.setParameters(params)
            log("maxBitrate($track) = ${kbps}kbps (maintain-framerate)")
        }.onFailure { log("setMaxBitrate($track) failed: ${it.message}") }
    }

    /**
     * Caps every encoding's frame rate, e.g. 15 limits each to 15 fps; the degradation preference
     * is left as it is, and non-positive values are ignored.
     */
    fun setMaxFramerate(track: PlexTrack, fps: Int) {
        if (fps <= 0) return
        val tc = transceivers[track] ?: return
        val sender = tc.sender ?: return
        runCatching {
            val params = sender.parameters ?: return
            if (params.encodings.isEmpty()) return
            for (e in params.encodings) e.maxFramerate = fps
            sender.setParameters(params)
            log("maxFramerate($track) = $fps")
        }.onFailure { log("setMaxFramerate($track) failed: ${it.message}") }
    }

    /**
     * Only flips the received track's enabled flag; nothing is renegotiated, and an unknown track
     * or missing receiver is ignored.
     */
    fun setReceiverEnabled(track: PlexTrack, enabled: Boolean) {
        val tc = transceivers[track] ?: return
        val receiver = tc.receiver ?: return
        runCatching { receiver.track()?.setEnabled(enabled) }
    }

    fun transceiverOf(track: PlexTrack): RtpTransceiver? = transceivers[track]
    fun peerConnection(): PeerConnection? = pc
    val channelOpen: Boolean
        get() = dc?.state() == DataChannel.State.OPEN

    /**
     * Only the first call proceeds. The observer is unregistered first so this channel's observer
     * gets no further callbacks, and each step runs separately so one failure does not skip the
     * rest.
     */
    fun close() {
        if (!closed.compareAndSet(false, true)) return
        runCatching { dc?.unregisterObserver() }
        runCatching { dc?.close() }
        runCatching { dc?.dispose() }
        dc = null
        runCatching { pc?.close() }
        runCatching { pc?.dispose() }
        pc = null
        transceivers.clear()
    }

    // ---------------------------------------------------------------------
    // Internals
    // ---------------------------------------------------------------------

    private fun awaitIceGathering(rtc: PeerConnection) {
        // If gathering has not completed, waits up to 1500 ms; a timeout is not an error, and the
        // offer goes out with whatever candidates have been gathered.
        if (rtc.iceGatheringState() === PeerConnection.IceGatheringState.COMPLETE) return
        gatheringLatch.await(ICE_GATHER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
    }

    internal fun preferH264(sdp: String): String {
        return SdpTools.preferH264(sdp)
    }

    /**
     * Blocks up to 5 s; the callback writes result or failure before countDown, and the latch
     * makes those writes visible after await. With neither set, the error reads "timeout".
     */
    private fun createOffer(rtc: PeerConnection): SessionDescription {
        val latch = CountDownLatch(1)
        var result: SessionDescription? = null
        var failure: String? = null
        rtc.createOffer(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription) {
                result = sdp; latch.countDown()
            }
            override fun onCreateFailure(reason: String?) {
                failure = reason; latch.countDown()
            }
            override fun onSetSuccess() {}
            override fun onSetFailure(reason: String?) {}
        }, MediaConstraints())
        latch.await(SDP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return result ?: throw PlexException.Failure("createOffer failed: ${failure ?: "timeout"}")
    }

    private fun setLocalDescription(rtc: PeerConnection, sdp: SessionDescription) {
        awaitSet("setLocalDescription") { obs -> rtc.setLocalDescription(obs, sdp) }
    }

    private fun setRemoteDescription(rtc: PeerConnection, sdp: SessionDescription) {
        awaitSet("setRemoteDescription") { obs -> rtc.setRemoteDescription(obs, sdp) }
    }

    /**
     * Shared wait for set-description calls; ok becomes true only in onSetSuccess, so both a
     * reported failure and a 5 s timeout throw.
     */
    private fun awaitSet(label: String, call: (SdpObserver) -> Unit) {
        val latch = CountDownLatch(1)
        var ok = false
        var reason: String? = null
        call(object : SdpObserver {
            override fun onSetSuccess() { ok = true; latch.countDown() }
            override fun onSetFailure(r: String?) { reason = r; latch.countDown() }
            override fun onCreateSuccess(sdp: SessionDescription?) {}
            override fun onCreateFailure(r: String?) {}
        })
        latch.await(SDP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        if (!ok) throw PlexException.Failure("$label failed: ${reason ?: "timeout"}")
    }

    /**
     * Before negotiation currentDirection is null, so the configured direction is used. Example:
     * one SEND and one RECV track give DUPLEX, only SEND tracks give PUBLISHER, and no
     * transceivers or only inactive ones give SUBSCRIBER.
     */
    private fun deriveRole(): Role {
        var anySend = false
        var anyRecv = false
        for ((track, tc) in transceivers) {
            val d = tc.currentDirection ?: tc.direction
            when (d) {
                RtpTransceiver.RtpTransceiverDirection.SEND_ONLY -> anySend = true
                RtpTransceiver.RtpTransceiverDirection.RECV_ONLY -> anyRecv = true
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV -> { anySend = true; anyRecv = true }
                else -> {}
            }
            if (debug) log("transceiver $track mid=${tc.mid} dir=$d")
        }
        return when {
            anySend && anyRecv -> Role.DUPLEX
            anySend -> Role.PUBLISHER
            else -> Role.SUBSCRIBER
        }
    }

    /**
     * Logs only when debug is on.
     */
    private fun log(msg: String) { if (debug) Log.d("PlexPeerSession", msg) }

    inner class DataChannelObserver(private val channel: DataChannel) :
        DataChannel.Observer {
        override fun onBufferedAmountChange(previous: Long) {}
        override fun onStateChange() {
            // Only OPEN and CLOSED are forwarded; CONNECTING and CLOSING are ignored.
            when (channel.state()) {
                DataChannel.State.OPEN -> events.onChannelOpen()
                DataChannel.State.CLOSED -> events.onChannelClose()
                else -> {}
            }
        }
        override fun onMessage(buffer: DataChannel.Buffer) {
            // Binary frames are dropped; text frames are decoded as UTF-8 from the buffer's
            // remaining bytes.
            if (buffer.binary) return
            val bytes = ByteArray(buffer.data.remaining())
            buffer.data.get(bytes)
            events.onChannelMessage(String(bytes, Charsets.UTF_8))
        }
    }

    inner class PcObserver : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState?) {}
        override fun onIceConnectionReceivingChange(receiving: Boolean) {}
        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
            // Counts down whichever latch connect installed most recently.
            if (state === PeerConnection.IceGatheringState.COMPLETE) gatheringLatch.countDown()
        }
        override fun onIceCandidate(candidate: IceCandidate?) {}
        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>?) {}
        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<MediaStream>?) {}
        override fun onAddStream(stream: MediaStream?) {}
        override fun onRemoveStream(stream: MediaStream?) {}
        override fun onDataChannel(channel: DataChannel?) {}
        override fun onRenegotiationNeeded() {}
        override fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
            events.onConnectionState(state)
        }
        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
            events.onIceState(state)
        }

        /**
         * Reports a remote track only if the receiver has a track, it maps to a known PlexTrack by
         * mid or by the same transceiver instance, and it is audio or video.
         */
        override fun onTrack(transceiver: RtpTransceiver) {
            val android = transceiver.receiver ?: return
            val androidTrack = android.track() ?: return
            // Match our track by mid, falling back to the transceiver instance itself.
            val track = transceivers.entries.firstOrNull { it.value.mid == transceiver.mid }?.key
                ?: transceivers.entries.firstOrNull { it.value === transceiver }?.key
                ?: return
            if (androidTrack !is VideoTrack && androidTrack !is AudioTrack) return
            events.onRemoteTrack(track, androidTrack)
        }
    }

    companion object {
        /**
         * ICE gathering wait is 1.5 s; each offer or set-description step waits at most 5 s.
         */
        private const val ICE_GATHER_TIMEOUT_MS = 1500L
        private const val SDP_TIMEOUT_MS = 5000L
    }
}
