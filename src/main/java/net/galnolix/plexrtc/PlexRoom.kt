package net.galnolix.plexrtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.galnolix.plexrtc.internal.LocalMedia
import net.galnolix.plexrtc.internal.PeerSession
import net.galnolix.plexrtc.internal.SignalingApi
import net.galnolix.plexrtc.protocol.Direction
import net.galnolix.plexrtc.protocol.MediaEvent
import net.galnolix.plexrtc.protocol.ProtocolMessage
import net.galnolix.plexrtc.protocol.Track
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * One room session: connect, send media, exchange room messages, and keep
 * reconnecting until [close] / [leave].
 *
 * Call [join] to start connecting. Everything the room does runs off the main
 * thread on one internal worker; [PlexListener] callbacks are delivered on the
 * main thread.
 */
class PlexRoom(context: Context, options: PlexRoomOptions) {
    /**
     * The application context is kept rather than the caller's, so the room does not hold an
     * Activity.
     */
    private val appContext = context.applicationContext

    /** This room's immutable configuration. */
    private val options: PlexRoomOptions = options.copy(
        baseUrl = SignalingApi.normalizeBaseUrl(options.baseUrl),
    )

    // Once close has shut the worker down, tasks handed to it are dropped instead of throwing
    // RejectedExecutionException on the caller's thread: calls on a closed room do nothing.
    private val worker = ScheduledThreadPoolExecutor(1, { r -> Thread(r, "plex-room") }, ThreadPoolExecutor.DiscardPolicy())
    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<PlexListener>()
    private val closed = AtomicBoolean(false)
    private val reconnectAttempt = AtomicInteger(0)

    @Volatile private var terminated = false
    @Volatile private var connected = false
    @Volatile private var reconnectPending = false

    // Mutable credentials, swapped by [setToken] and by token refresh; used by the next connect.
    @Volatile private var token: String = options.token
    @Volatile private var refreshToken: String? = options.refreshToken
    @Volatile private var baseUrl: String = SignalingApi.normalizeBaseUrl(options.baseUrl)

    @Volatile private var shape: MediaShape? = null
    @Volatile private var peerId: String = ""
    @Volatile private var session: PeerSession? = null
    @Volatile private var localMedia: LocalMedia? = null
    private var iceWatchdog: ScheduledFuture<*>? = null
    private var statsTimer: ScheduledFuture<*>? = null
    private val remoteVideo = HashMap<Track, VideoTrack>()
    @Volatile private var renderTrack: Track? = null
    private val renderSink = RenderSink()

    // Last track_state each direction we declared, replayed across reconnects.
    private val declaredSend = HashMap<Track, Boolean>()
    /**
     * Last send state the channel accepted per track. It is distinct from declaredSend, which
     * holds the last requested state.
     */
    private val declaredSendAcked = HashMap<Track, Boolean>()
    private val declaredRecv = HashMap<Track, Boolean>()

    @Volatile private var currentState: ConnectionState = ConnectionState.DISCONNECTED

    // ─── Observable surface ──────────────────────────────────────────

    /** Stable connection state; readable from any thread. */
    val connectionState: ConnectionState
        get() = currentState

    /** True once [close]/[leave] has run (or after a terminal condition). */
    val isClosed: Boolean
        get() = closed.get()

    /** This side's role, once joined. */
    val role: PeerRole?
        get() = session?.role

    /** The room id this session belongs to. */
    val roomId: String
        get() = options.roomId

    /** The current session resource id, once joined. */
    val sessionId: String?
        get() = session?.sessionId

    /** The uid this side publishes as (from [PlexRoomOptions.uid]). */
    val uid: String
        get() = options.uid

    // ─── Listeners ───────────────────────────────────────────────────

    /** Registers [listener] unless already registered; events arrive on the main thread. */
    fun addListener(listener: PlexListener) {
        listeners.addIfAbsent(listener)
    }

    /** Unregisters [listener]. */
    fun removeListener(listener: PlexListener) {
        listeners.remove(listener)
    }

    /**
     * No post is made when no listener is registered. A listener that throws is logged and the
     * rest still run.
     */
    private fun emit(block: PlexListener.() -> Unit) {
        if (listeners.isEmpty()) return
        main.post {
            for (l in listeners) {
                try {
                    l.block()
                } catch (t: Throwable) {
                    Log.w(TAG, "listener threw", t)
                }
            }
        }
    }

    // ─── Lifecycle ───────────────────────────────────────────────────

    /** Replaces the token (and the refresh token, if given) used by the next connect. */
    fun setToken(newToken: String, refreshToken: String? = null) {
        token = newToken
        if (refreshToken != null) this.refreshToken = refreshToken
    }

    /**
     * Joins the room and begins connecting with this [media] declaration.
     * Returns immediately. Throws [SignalingException.Closed] if already left/closed.
     *
     * @param media the track declaration to send (default: a cloud phone viewer).
     */
    @JvmOverloads
    fun join(media: MediaShape = MediaShape.cloudPhoneViewer()) {
        if (closed.get()) throw SignalingException.Closed()
        shape = media
        // A blank uid gives a fresh random id on each join call. It is reused across reconnects of
        // that join.
        peerId = options.uid.ifBlank { UUID.randomUUID().toString() }
        worker.execute { connectInternal(reconnecting = false) }
    }

    private fun connectInternal(reconnecting: Boolean) {
        // A join never called leaves shape null, so nothing connects.
        if (closed.get() || terminated) return
        val localShape = shape ?: return

        setState(if (reconnecting) ConnectionState.RECONNECTING else ConnectionState.CONNECTING)

        // The previous session is closed first. Its remote video tracks belong to that connection,
        // so the map is cleared and refilled from onRemoteTrack.
        session?.close()
        remoteVideo.clear()

        val handler = PeerEvents()
        val s = PeerSession(localShape, options.debug, handler)
        session = s

        val path = SignalingApi.sessionPath(
            roomId = options.roomId,
            clientId = peerId,
            mediaShapeJson = localShape.manifest(),
            clientType = options.clientType,
        )
        // SignalingException.Status must be caught before SignalingException. The first matching
        // clause wins, so reordering would send status errors down the generic reconnect path.
        try {
            s.connect(baseUrl, path, token, options.accessRegion)
        } catch (se: SignalingException.Status) {
            handleSignalingFailure(se)
            return
        } catch (e: SignalingException) {
            emit { onSignalingError(e) }
            scheduleReconnect("signaling: ${e.message}")
            return
        } catch (e: Throwable) {
            emit { onConnectError(e) }
            scheduleReconnect("connect: ${e.message}")
            return
        }

        applyLocalTracks()
        replayTrackDeclarations()
        armIceWatchdog()
    }

    private fun handleSignalingFailure(e: SignalingException.Status) {
        when (e.status) {
            // 403 is the only terminal status. 401 and every other status lead to a reconnect.
            403 -> {
                emit { onForbidden(e) }
                terminate("forbidden: ${e.message}")
            }
            401 -> {
                val rt = refreshToken
                if (rt != null) {
                    runCatching { SignalingApi.refresh(baseUrl, rt) }
                        .onSuccess { r ->
                            token = r.token
                            r.refreshToken?.let { refreshToken = it }
                            // A blank baseUrl in the refresh response keeps the current one.
                            r.baseUrl?.takeIf { it.isNotBlank() }?.let { baseUrl = SignalingApi.normalizeBaseUrl(it) }
                        }
                        .onFailure { t -> emit { onRefreshError(t) } }
                } else {
                    emit { onNoRefreshToken() }
                }
                // A reconnect is scheduled whether the refresh succeeded, failed or could not run.
                // On failure, the next connect reuses the old token.
                scheduleReconnect("token expired")
            }
            else -> {
                emit { onSignalingStatus(e) }
                scheduleReconnect("signaling ${e.status}")
            }
        }
    }

    private fun media(): LocalMedia {
        var m = localMedia
        if (m == null) {
            m = LocalMedia(appContext)
            localMedia = m
        }
        return m
    }

    /** Adds any already-captured camera/mic onto the live peer connection. */
    private fun applyLocalTracks() {
        val m = localMedia ?: return
        val s = session ?: return
        val videoTrack = m.videoTrack
        // The camera is attached only while capturing, and the mic only while its track is
        // enabled. Stopped media is not re-published after a reconnect.
        if (videoTrack != null && m.capturing) {
            s.setLocalTrack(Track.CAM, videoTrack)
            s.setMaxBitrate(Track.CAM, m.currentConfig().maxBitrateKbps)
            s.setMaxFramerate(Track.CAM, m.currentConfig().fps)
        }
        val audioTrack = m.audioTrack
        if (audioTrack != null && audioTrack.enabled()) {
            s.setLocalTrack(Track.MIC, audioTrack)
        }
    }

    // ─── ICE watchdog + reconnect ────────────────────────────────────

    private fun armIceWatchdog() {
        iceWatchdog?.cancel(false)
        // On a worker already shut down by close, the watchdog is dropped and never fires.
        iceWatchdog = runCatching {
            worker.schedule({
                // The watchdog fires 30 s after a connect attempt. It only reconnects if ICE never
                // reached CONNECTED/COMPLETED and the room is still open.
                if (!connected && !closed.get() && !terminated) {
                    scheduleReconnect("ice never connected")
                }
            }, ICE_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        }.getOrNull()
    }

    private fun scheduleReconnect(reason: String) {
        // One failure is often reported twice (ICE FAILED, then peer connection FAILED). A
        // reconnect already queued covers the second report, which then neither counts an attempt
        // nor queues a connect that would tear down the session the first one built.
        if (closed.get() || terminated || reconnectPending) return
        reconnectPending = true
        val attempt = reconnectAttempt.incrementAndGet()
        // Backoff doubles from 1 s: attempts 1 to 6 wait 1, 2, 4, 8, 16 and 32 s. From attempt 7
        // on, every wait is a flat 30 s. The counter only goes back to zero when ICE connects.
        val delayMs = (if (attempt <= 6) 1L shl (attempt - 1) else 30L) * 1000L
        // From attempt 8 on, the state reads FAILED, but reconnects keep being scheduled until
        // close or terminate.
        setState(if (attempt >= FAILED_REPORT_AFTER_ATTEMPTS) ConnectionState.FAILED else ConnectionState.RECONNECTING)
        emit { onReconnecting(attempt, reason, delayMs) }
        if (options.debug) Log.d(TAG, "reconnect #$attempt in ${delayMs}ms ($reason)")
        // After close the worker is shut down, so the reconnect is dropped and never runs.
        runCatching { worker.schedule({ reconnectPending = false; connectInternal(reconnecting = true) }, delayMs, TimeUnit.MILLISECONDS) }
    }

    private fun terminate(reason: String) {
        // terminated is set before close so any reconnect already queued returns early in
        // connectInternal.
        terminated = true
        emit { onTerminated(reason) }
        close()
    }

    private fun setState(state: ConnectionState) {
        // Repeated states are not re-emitted.
        if (currentState == state) return
        currentState = state
        emit { onStateChanged(state) }
    }

    private fun teardown() {
        iceWatchdog?.cancel(false)
        statsTimer?.cancel(false)
        session?.close(); session = null
        localMedia?.release(); localMedia = null
        remoteVideo.clear()
        connected = false
        setState(ConnectionState.DISCONNECTED)
    }

    /**
     * Closes the local peer without telling the server. Idempotent; frees
     * camera/mic. After close, [join] throws [SignalingException.Closed].
     */
    fun close() {
        // compareAndSet makes close run once. Teardown is queued on the worker before shutdown, so
        // it runs after tasks already queued there.
        if (!closed.compareAndSet(false, true)) return
        worker.execute {
            teardown()
            worker.shutdown()
        }
    }

    /**
     * Ends the session: closes the peer and releases capture, then `DELETE`s
     * the session resource on the signaling server from a background thread.
     * After leave, [join] throws [SignalingException.Closed]. No-op once closed.
     */
    fun leave() {
        if (closed.get()) return
        // Session id, token and base URL are read before close, because teardown nulls the
        // session.
        val s = session
        val roomId = options.roomId
        val sessionId = s?.sessionId
        val tok = token
        val base = baseUrl
        close()
        if (sessionId != null) {
            // The DELETE runs on its own thread because close shuts the worker down. Its result is
            // not observed.
            Thread { SignalingApi.delete(base, SignalingApi.resourcePath(roomId, sessionId), tok) }.start()
        }
    }

    // ─── Message bus ─────────────────────────────────────────────────

    /** Sends a room-wide broadcast carrying [payload]. */
    fun sendBroadcastMessage(payload: JsonElement) {
        worker.execute {
            sendControl(ProtocolMessage.Broadcast(clientId = "", messageId = UUID.randomUUID().toString(), time = System.currentTimeMillis(), message = payload))
        }
    }

    /** Sends a targeted message to the peer with id [to]. */
    fun sendUserMessage(to: String, payload: JsonElement) {
        worker.execute {
            sendControl(ProtocolMessage.UserMessage(clientId = "", to = to, messageId = UUID.randomUUID().toString(), time = System.currentTimeMillis(), message = payload))
        }
    }

    /**
     * Sends a broadcast with a raw JSON payload string; ignored if it doesn't
     * parse. Convenience for callers that build JSON themselves — note it
     * re-parses a serialized payload, so prefer [sendBroadcastMessage] with a
     * parsed [JsonElement] unless the value is already a JSON document string.
     */
    fun sendBroadcastMessage(json: String) {
        // A payload that does not parse is dropped without any callback.
        val el = runCatching { JsonParser.parseString(json) }.getOrNull() ?: return
        sendBroadcastMessage(el)
    }

    /** Targeted variant of [sendBroadcastMessage] for a raw JSON payload string. */
    fun sendUserMessage(to: String, json: String) {
        val el = runCatching { JsonParser.parseString(json) }.getOrNull() ?: return
        sendUserMessage(to, el)
    }

    /** Encodes + sends one outbound control message; false if the channel isn't open. */
    private fun sendControl(message: ProtocolMessage): Boolean {
        val s = session ?: return false
        // false means the channel was not open and the message is lost, not queued.
        val ok = s.sendMessage(message.encode())
        if (!ok && options.debug) Log.d(TAG, "message dropped, channel not open")
        return ok
    }

    // ─── Outbound media controls ─────────────────────────────────────

    /** Starts or stops publishing the local camera. */
    fun setCameraEnabled(enabled: Boolean) {
        if (options.debug) Log.d(TAG, "setCameraEnabled($enabled)")
        worker.execute {
            if (enabled) {
                val track = media().startVideo()
                session?.setLocalTrack(Track.CAM, track)
                session?.setMaxBitrate(Track.CAM, media().currentConfig().maxBitrateKbps)
                session?.setMaxFramerate(Track.CAM, media().currentConfig().fps)
                setTrackOnInternal(Track.CAM, true)
                sendControl(ProtocolMessage.MediaToggle(clientId = "", type = MediaEvent.CAMERA_ON, track = Track.CAM))
            } else {
                // The sender is detached before capture stops.
                session?.setLocalTrack(Track.CAM, null)
                media().stopVideo()
                setTrackOnInternal(Track.CAM, false)
                sendControl(ProtocolMessage.MediaToggle(clientId = "", type = MediaEvent.CAMERA_OFF, track = Track.CAM))
            }
        }
    }

    /** Starts or stops publishing the local microphone. */
    fun setMicEnabled(enabled: Boolean) {
        worker.execute {
            if (options.debug) Log.d(TAG, "setMicEnabled($enabled)")
            if (enabled) {
                val track = media().startAudio()
                session?.setLocalTrack(Track.MIC, track)
                setTrackOnInternal(Track.MIC, true)
                sendControl(ProtocolMessage.MediaToggle(clientId = "", type = MediaEvent.MIC_ON, track = Track.MIC))
            } else {
                session?.setLocalTrack(Track.MIC, null)
                media().stopAudio()
                setTrackOnInternal(Track.MIC, false)
                sendControl(ProtocolMessage.MediaToggle(clientId = "", type = MediaEvent.MIC_OFF, track = Track.MIC))
            }
        }
    }

    /** Hot-reconfigures the already-publishing camera without re-acquiring. */
    fun setCameraConfig(config: CameraConfig) {
        worker.execute { media().setConfig(config) }
    }

    /** Switches front/rear cameras while publishing. */
    fun switchCamera(front: Boolean) {
        worker.execute { media().switchCamera(front) }
    }

    // ─── Inbound receiver controls ───────────────────────────────────

    /** Turns [track] on or off in this side's declaration. */
    fun setTrackOn(track: Track, enabled: Boolean) {
        worker.execute { setTrackOnInternal(track, enabled) }
    }

    /**
     * Updates our shape locally; for an inbound track flips the matching
     * receiver and declares the receive state, otherwise declares the send state.
     */
    private fun setTrackOnInternal(track: Track, enabled: Boolean) {
        val localShape = shape ?: return
        val spec = localShape.tracks.firstOrNull { it.track == track } ?: return
        // The shape is replaced, never mutated. initialOn here is the current on/off state that
        // activeTier and replayTrackDeclarations read.
        shape = MediaShape(localShape.tracks.map { if (it.track == track) it.copy(initialOn = enabled) else it })

        if (spec.dir == Direction.RECV) {
            session?.setReceiverEnabled(track, enabled)
            sendRecvRequest(track, enabled)
        } else {
            sendTrackState(track, enabled)
        }
    }

    /** Enables or disables receiving the remote audio ([Track.AUDIO]). */
    fun setAudioOn(enabled: Boolean) {
        worker.execute {
            session?.setReceiverEnabled(Track.AUDIO, enabled)
            sendRecvRequest(Track.AUDIO, enabled)
        }
    }

    /**
     * Selects which video tier to render and unsubscribes the other (bandwidth
     * saving). Accepts only [Track.BIG]/[Track.SMALL] (else `require` throws).
     */
    fun setStreamTier(tier: Track) {
        // require throws on the caller's thread before anything is queued.
        require(tier == Track.BIG || tier == Track.SMALL) { "tier must be big or small" }
        val other = if (tier == Track.BIG) Track.SMALL else Track.BIG
        worker.execute {
            // The chosen tier is turned on before the other is turned off, so activeTier finds it
            // when bindRenderTrack runs.
            setTrackOnInternal(tier, true)
            setTrackOnInternal(other, false)
            bindRenderTrack()
        }
    }

    /** Subscribes to video; unmutes the tier currently declared to render. */
    fun setVideoOn(enabled: Boolean) {
        worker.execute {
            // With neither BIG nor SMALL declared on, nothing changes.
            val tier = activeTier() ?: return@execute
            session?.setReceiverEnabled(tier, enabled)
            sendRecvRequest(tier, enabled)
        }
    }

    /**
     * Which inbound track (BIG/SMALL) is currently declared on, or null if
     * none (or before join). Used by [setVideoOn] to unmute the right tier.
     */
    private fun activeTier(): Track? {
        val localShape = shape ?: return null
        // The first matching track wins if both tiers are declared on.
        return localShape.tracks.firstOrNull {
            it.dir == Direction.RECV && it.initialOn && (it.track == Track.BIG || it.track == Track.SMALL)
        }?.track
    }

    /** Records and declares the receive state of an inbound [track]. */
    private fun sendRecvRequest(track: Track, enabled: Boolean): Boolean {
        declaredRecv[track] = enabled
        return emitTrackState(Direction.RECV, track, enabled)
    }

    /** Records and declares the send state of [track]; skipped if that state was already acknowledged. */
    private fun sendTrackState(track: Track, enabled: Boolean): Boolean {
        declaredSend[track] = enabled
        // declaredSend always records the wish. The message is skipped only when the same value
        // was already accepted.
        if (declaredSendAcked[track] == enabled) return false
        val sent = emitTrackState(Direction.SEND, track, enabled)
        // Marked as acknowledged only if the channel accepted it, so a dropped message is retried
        // on a later call or replay.
        if (sent) declaredSendAcked[track] = enabled
        return sent
    }

    private fun emitTrackState(dir: Direction, track: Track, active: Boolean): Boolean {
        if (options.debug) Log.d(TAG, "emitTrackState dir=$dir track=$track active=$active")
        return sendControl(
            ProtocolMessage.TrackState(
                clientId = "",
                messageId = "",
                dir = dir,
                combo = track.group.wire,
                track = track,
                active = active,
            ),
        )
    }

    /**
     * Re-announces every declared track state after a (re)connect: receive
     * declarations first, then send declarations.
     */
    private fun replayTrackDeclarations() {
        // Receive states go first, each using the last declared value and falling back to the
        // shape's initialOn.
        for (spec in shape?.tracks ?: emptyList()) {
            if (spec.dir == Direction.RECV) emitTrackState(Direction.RECV, spec.track, declaredRecv[spec.track] ?: spec.initialOn)
        }
        for (spec in shape?.tracks ?: emptyList()) {
            if (spec.dir == Direction.SEND) {
                // A send track never declared is announced as off.
                val initial = declaredSend[spec.track] ?: false
                val sent = emitTrackState(Direction.SEND, spec.track, initial)
                if (sent) declaredSendAcked[spec.track] = initial
            }
        }
        // This re-sends every recorded send state, including tracks no longer in the shape.
        // declaredSendAcked is updated only when the channel took the message.
        for ((track, active) in declaredSend) {
            if (emitTrackState(Direction.SEND, track, active)) declaredSendAcked[track] = active
        }
    }

    // ─── Render surface ──────────────────────────────────────────────

    /** WebRTC sink delegating to [target], bridging first frame/size changes to listeners. */
    inner class RenderSink : VideoSink {
        private var lastWidth = 0
        private var lastHeight = 0
        private var sawFrame = false

        /** Active video sink, swapped by [attachRenderer] (null detaches). */
        @Volatile var target: VideoSink? = null

        override fun onFrame(frame: VideoFrame) {
            val w = frame.rotatedWidth
            val h = frame.rotatedHeight
            // The first frame reports with BIG when no render track is set. Its size also differs
            // from the initial 0x0, so a size change is reported as well.
            if (!sawFrame) {
                sawFrame = true
                val track = renderTrack ?: Track.BIG
                emit { onFirstFrame(track, w, h) }
            }
            if (w != lastWidth || h != lastHeight) {
                lastWidth = w
                lastHeight = h
                val track = renderTrack ?: Track.BIG
                emit { onFrameSizeChanged(track, w, h) }
            }
            target?.onFrame(frame)
        }
    }

    /**
     * Attaches a video sink the SDK pushes frames into, or null to detach.
     * First frame and size changes are reported via the listener.
     */
    fun attachRenderer(sink: VideoSink?) {
        worker.execute {
            renderSink.target = sink
            bindRenderTrack()
        }
    }

    /** Points the render sink at the remote track of the active tier, moving it off the previous one. */
    private fun bindRenderTrack() {
        val preferred = activeTier()
        // This is a no-op when the active tier is already the render track. A null tier detaches
        // the sink from the old track.
        if (preferred == renderTrack) return
        renderTrack?.let { old -> remoteVideo[old]?.removeSink(renderSink) }
        renderTrack = preferred
        renderTrack?.let { track -> remoteVideo[track]?.addSink(renderSink) }
    }

    // ─── Stats polling ───────────────────────────────────────────────

    /** Reports client stats every [STATS_INTERVAL_MS] on the worker. */
    private fun startStatsTimer() {
        statsTimer?.cancel(false)
        statsTimer = runCatching {
            worker.scheduleWithFixedDelay({ reportClientStats() }, STATS_INTERVAL_MS, STATS_INTERVAL_MS, TimeUnit.MILLISECONDS)
        }.getOrNull()
    }

    /**
     * One-shot stats poll delivered to [callback] on the main thread; an empty
     * sample if there is no live PeerConnection.
     */
    fun getStats(callback: StatsCallback) {
        // This reads the session from the caller's thread, not the worker. With no session, an
        // all-zero sample is posted.
        val pc = session?.peerConnection()
        if (pc == null) {
            main.post { callback.onStats(emptyStats()) }
            return
        }
        pc.getStats { report ->
            main.post { callback.onStats(parseStats(report)) }
        }
    }

    /** Raw one-shot stats callback. */
    fun interface StatsCallback {
        /** Called with the latest sample, delivered on the main thread. */
        fun onStats(stats: RoomStats)
    }

    /**
     * Polls WebRTC stats and broadcasts a summary as `__rtc_session_stats`
     * over the data channel.
     */
    private fun reportClientStats() {
        val s = session ?: return
        // Stats are only polled while the data channel is open.
        if (!s.channelOpen) return
        val pc = s.peerConnection() ?: return
        pc.getStats { report ->
            val stats = parseStats(report)
            val sub = JsonObject().apply {
                addProperty("packetsLost", stats.packetsLost)
                addProperty("nackCount", stats.nackCount)
                addProperty("rttMs", stats.rttMs)
            }
            val pub = if (role?.sends == true) {
                JsonObject().apply {
                    addProperty("nacks_received", stats.pubNackCount)
                    // resends_queued is always reported as 0.
                    addProperty("resends_queued", 0)
                    addProperty("rtt_ms", stats.rttMs)
                }
            } else null
            val combined = JsonObject().apply {
                add("sub", sub)
                if (pub != null) add("pub", pub)
            }
            val payload = JsonObject().apply { add("__rtc_session_stats", combined) }
            // The send is moved back onto the worker, where every other sendControl call runs.
            worker.execute {
                sendControl(ProtocolMessage.Broadcast(clientId = "", messageId = UUID.randomUUID().toString(), time = System.currentTimeMillis(), message = payload))
            }
        }
    }

    /**
     * Reads RTP and candidate-pair stats into a RoomStats: sums inbound and
     * outbound NACK/loss counters, takes RTT from a succeeded or nominated
     * candidate pair, and the last inbound video size and frame rate.
     */
    private fun parseStats(report: RTCStatsReport): RoomStats {
        var packetsLost = 0; var nackCount = 0; var pubNackCount = 0; var rttMs = 0
        var framesDecoded = 0L; var frameWidth = 0; var frameHeight = 0; var framesPerSecond = 0
        for (stat in report.statsMap.values) {
            val type = stat.type ?: continue
            when (type) {
                "inbound-rtp" -> {
                    val m = stat.members
                    val kind = m["kind"]
                    if (kind == "video") {
                        // Video inbound streams add to NACK and loss and set the size and frame
                        // rate. With several video streams, the last one read sets size and fps.
                        nackCount += (m["nackCount"] as? Number)?.toInt() ?: 0
                        packetsLost += (m["packetsLost"] as? Number)?.toInt() ?: 0
                        framesDecoded += (m["framesDecoded"] as? Number)?.toLong() ?: 0L
                        (m["frameWidth"] as? Number)?.let { frameWidth = it.toInt() }
                        (m["frameHeight"] as? Number)?.let { frameHeight = it.toInt() }
                        (m["framesPerSecond"] as? Number)?.let { framesPerSecond = it.toInt() }
                    } else {
                        // Non-video inbound streams, for example audio, also add to NACK and loss.
                        nackCount += (m["nackCount"] as? Number)?.toInt() ?: 0
                        packetsLost += (m["packetsLost"] as? Number)?.toInt() ?: 0
                    }
                }
                "outbound-rtp" -> {
                    pubNackCount += (stat.members["nackCount"] as? Number)?.toInt() ?: 0
                }
                "candidate-pair" -> {
                    val m = stat.members
                    // currentRoundTripTime is in seconds: 0.045 becomes 45 ms. Zero or missing
                    // values are ignored, and a later matching pair overwrites an earlier one.
                    if (m["state"] == "succeeded" || m["nominated"] == true) {
                        val rtt = (m["currentRoundTripTime"] as? Number)?.toDouble() ?: 0.0
                        if (rtt > 0) rttMs = (rtt * 1000.0).toInt()
                    }
                }
            }
        }
        return RoomStats(
            connectionState, role,
            rttMs, nackCount, pubNackCount, packetsLost,
            framesDecoded, 0, frameWidth, frameHeight,
            framesPerSecond,
        )
    }

    /** An all-zero stats sample used when there is no live PeerConnection. */
    private fun emptyStats(): RoomStats = RoomStats(
        connectionState, role,
        0, 0, 0, 0,
        0L, 0, 0, 0, 0,
    )

    // ─── PeerSession.Events ──────────────────────────────────────────

    internal inner class PeerEvents : PeerSession.Events {
        override fun onRemoteTrack(track: Track, mediaTrack: MediaStreamTrack) {
            if (mediaTrack is VideoTrack) {
                worker.execute {
                    remoteVideo[track] = mediaTrack
                    // The first video track to arrive is rendered at once. bindRenderTrack then
                    // moves the sink to the declared tier, if that differs and its track exists.
                    if (renderTrack == null || renderTrack == track) {
                        renderTrack?.let { remoteVideo[it]?.removeSink(renderSink) }
                        renderTrack = track
                        mediaTrack.addSink(renderSink)
                    }
                    bindRenderTrack()
                }
            }
        }

        override fun onChannelOpen() {
            if (options.debug) Log.d(TAG, "data channel open")
            // The replay in connectInternal runs before the data channel may be open, and
            // sendControl then returns false. This replay on open is what gets the declarations to
            // the server.
            worker.execute { replayTrackDeclarations() }
            emit { onChannelOpened() }
        }

        override fun onChannelMessage(text: String) {
            val message = ProtocolMessage.decode(text) ?: return
            if (options.debug && message !is ProtocolMessage.Broadcast) {
                Log.d(TAG, "DC← $text")
            }
            when (message) {
                is ProtocolMessage.Broadcast -> emit { onBroadcast(message) }
                is ProtocolMessage.UserMessage -> emit { onUserMessage(message) }
                is ProtocolMessage.Presence -> emit { onPresence(message) }
                is ProtocolMessage.Signal -> emit { onSignal(message) }
                is ProtocolMessage.MediaToggle -> emit { onMediaToggle(message) }
                is ProtocolMessage.Heartbeat -> emit { onHeartbeat(message) }
                is ProtocolMessage.Banned -> worker.execute { terminate("banned: ${message.reason}") }
                is ProtocolMessage.PublisherReplaced -> worker.execute { terminate("publisher replaced") }
                else -> {}
            }
        }

        override fun onChannelClose() {
            if (options.debug) Log.d(TAG, "data channel close")
            emit { onChannelClosed() }
        }

        override fun onIceState(state: PeerConnection.IceConnectionState) {
            when (state) {
                PeerConnection.IceConnectionState.CONNECTED, PeerConnection.IceConnectionState.COMPLETED -> {
                    connected = true
                    // A successful connect restarts backoff at 1 s and disarms the 30 s watchdog.
                    reconnectAttempt.set(0)
                    iceWatchdog?.cancel(false)
                    setState(ConnectionState.CONNECTED)
                    worker.execute { startStatsTimer() }
                }
                PeerConnection.IceConnectionState.DISCONNECTED,
                PeerConnection.IceConnectionState.FAILED,
                PeerConnection.IceConnectionState.CLOSED -> {
                    // DISCONNECTED and CLOSED only reconnect if ICE had been up. FAILED always
                    // does. Clearing connected keeps a follow-up DISCONNECTED/CLOSED from
                    // scheduling a second reconnect.
                    if (connected || state == PeerConnection.IceConnectionState.FAILED) {
                        connected = false
                        worker.execute { scheduleReconnect("ice $state") }
                    }
                }
                else -> {}
            }
        }

        override fun onConnectionState(state: PeerConnection.PeerConnectionState) {
            if (state == PeerConnection.PeerConnectionState.FAILED) {
                // A failed peer connection schedules a reconnect, even while ICE had not connected,
                // unless one is already queued (as after ICE FAILED).
                connected = false
                worker.execute { scheduleReconnect("pc failed") }
            }
        }
    }

    companion object {
        private const val TAG = "PlexRoom"
        private const val ICE_CONNECT_TIMEOUT_MS = 30_000L
        private const val FAILED_REPORT_AFTER_ATTEMPTS = 8
        private const val STATS_INTERVAL_MS = 5_000L
    }
}
