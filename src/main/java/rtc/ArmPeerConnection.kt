/*
 * Wraps one WebRTC peer connection that plays either the caller or the callee role, chosen by
 * isCaller at construction. Descriptions pass through this object as its own SdpObserver.
 * onCreateSuccess rewrites each created SDP and applies it locally. onSetSuccess then decides
 * whether the listener gets an offer, answer, re-offer or re-answer, or whether buffered remote
 * ICE candidates are drained. A one-thread scheduler polls stats every second and reports
 * round-trip time and every stats entry. Data-channel text messages go out through the local
 * channel and come in through the channel the remote peer opens.
 */
package rtc

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.MediaRecorder
import android.util.Log
import android.view.View
import com.galnolix.lib_rtc.config.Config
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.config.VideoEncoderConfig
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.SdpUtil
import com.galnolix.lib_rtc.utils.TimeRecordUtil
import render.handleLocationControl
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.webrtc.CryptoOptions
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.IceCandidateErrorEvent
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.NetworkChangeDetector
import org.webrtc.NetworkMonitor
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Passes itself to every create/set description call, so results come back to onCreateSuccess,
 * onSetSuccess or the failure callbacks here. videoConfig is only handed to the role helper in
 * init and is not kept as a field.
 */
class ArmPeerConnection(
    private val mContext: Context,
    private val isCaller: Boolean,
    private val config: ServiceConfig,
    videoConfig: VideoEncoderConfig?,
    private val listener: Listener? = null
) : SdpObserver, PeerConnection.Observer {

    companion object {
        private const val TAG = "ArmPeer"
        private const val VIDEO = "video"
        private const val DELAY_MS = 1000
    }

    /**
     * Every call through this interface goes through the nullable listener property, so nothing is
     * reported when no listener was given.
     */
    interface Listener {
        fun onPrepared()
        // sdp
        fun sendOffer(msg: SessionDescription?)
        fun sendAnswer(msg: SessionDescription?)
        /**
         * sendReOffer and sendReAnswer are used instead of sendOffer and sendAnswer when ICE is
         * already CONNECTED or COMPLETED, that is, when renegotiating a live call.
         */
        fun sendReOffer(msg: SessionDescription?)
        fun sendReAnswer(msg: SessionDescription?)
        // ice
        fun onIceCandidate(candidate: IceCandidate?)
        // remote stream track
        fun onRemoveStream(stream: MediaStream?)
        // remote stream video
        fun onAddStream(stream: MediaStream?)
        // 音频数据
        fun onAudioData(data: ByteBuffer)

        // ice 变化
        fun onConnectionChange(type: Int)

        // datachannel
        fun onDataChannelState(type: Int)

        // network
        fun onNetworkTypeChanged(type: Int)
        /**
         * Milliseconds, scaled from the candidate pair's currentRoundTripTime, which is in
         * seconds.
         */
        fun onRttChanged(time: Int)
        fun onNetworkChanged(type: NetworkChangeDetector.ConnectionType)

        // stats
        fun onRTCStatsReport(key: String, value: Map<String, Any?>)

        // error
        fun onError(code: Int, msg: String)
    }

    /**
     * Scheduler with one thread that runs the stats poll. The thread name carries a random number
     * from 1 to 100, so names can repeat across instances.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1) {
        val thread = Executors.defaultThreadFactory().newThread(it);
        val num = ((Math.random() * 100).toInt() + 1)
        thread.name = "Thread_ArmPeer_$num"
        thread
    }
    /**
     * Copy-on-write, so the remote channel's onMessage loop can iterate while listeners are added,
     * or while destroy clears them, from another thread.
     */
    private val channelListeners = CopyOnWriteArrayList<ChannelMessageListener>()
    /**
     * Mirrors the local data channel's state as its observer updates it. sendMessage drops
     * messages unless this is OPEN.
     */
    private var dataChannelState = DataChannel.State.CLOSED

    /**
     * Codec name handed to SdpUtil.preferCodec for every created SDP. It changes only through
     * setVideoType, which accepts only names in supportedCodecs.
     */
    private var videoType = "H264"

    private val supportedCodecs = listOf(
        "VP8",
        "VP9",
        "H264",
        "H264 High",
        "H264 Baseline",
        "H265",
        "AV1"
    )

    /**
     * Set in onCreateSuccess when a description is created while ICE is up and it is not a
     * re-offer. Cleared after one re-answer is sent, so only a set-success that follows such a
     * creation is turned into a re-answer.
     */
    @Volatile
    private var canSendReAnswer = false

    /**
     * The rewritten SDP last passed to setLocalDescription. The listener's send callbacks get
     * this, not the raw created description.
     */
    private var localDescription: SessionDescription? = null

    private var mRootEglBase: EglBase? = null

    private var mFactory: PeerConnectionFactory? = null
    private var mPc: PeerConnection? = null
    private val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()

    /**
     * Non-null means remote candidates are still being buffered. drainCandidates applies them and
     * sets this to null, after which addRemoteIceCandidate hands candidates straight to the
     * connection.
     */
    @Volatile
    private var remoteIceCandidates: MutableList<IceCandidate>? = null
    private var mLocalDataChannel: DataChannel? = null
    private var mRemoteRenderer: SurfaceViewRenderer? = null
    private var mCurrentIceConnectState: PeerConnection.IceConnectionState? = null
    private var mCurrentConnectState: PeerConnection.PeerConnectionState? = null
    private var mNetworkObserver: NetworkMonitor.NetworkObserver? = null

    /**
     * Written on the stats callback and read through getLastStatsReport from other threads.
     */
    @Volatile
    private var mLastStatsReport: RTCStatsReport? = null

    private var caller: PeerCaller? = null
    private var callee: PeerCallee? = null
    private var isReOffer = false
    /**
     * Taken from the audio device module. enqueueAudio uses offer on it, so a full queue drops the
     * buffer instead of blocking.
     */
    private var customAudioQueue: ArrayBlockingQueue<ByteArray>? = null
    private var audioDeviceModule: JavaAudioDeviceModule? = null

    /**
     * Order matters here. buildIceServers fills iceServers before createPeerConnection reads them.
     * The EGL base exists before the factory builds codec factories from its context. The factory
     * exists before the connection is created from it. The data channel and the stats poll both
     * need mPc, so they come last.
     */
    init {
        buildIceServers()
        mRootEglBase = EglBase.create()
        mFactory = createPeerConnectionFactory()
        mPc = createPeerConnection()
        // Buffering of remote candidates starts here and lasts until the first drainCandidates.
        remoteIceCandidates = ArrayList()
        initDataChannel()
        startNetWorkCheck()
        // Only one role helper is created, so the notify methods of the other role do nothing.
        if (isCaller) {
            caller = PeerCaller(mContext, mFactory, mPc, mRootEglBase, videoConfig)
        } else {
            callee = PeerCallee(mContext, mFactory, mPc, mRootEglBase, videoConfig)
        }
    }

    fun notifyCalleeRequest(user: Int) {
       callee?.handleRequest(user)
    }

    /**
     * Each response handled by the callee helper is followed by a new offer, whose routing is
     * decided in onCreateSuccess and onSetSuccess.
     */
    fun notifyCalleeResponse(user: Int) {
        callee?.handleResponse(user)
        createOffer()
    }

    fun notifyCallerRequest(user: Int) {
        caller?.handleRequest(user)
    }

    fun notifyCallerResponse(user: Int) {
        caller?.handleResponse(user)
    }

    fun notifyCallerEvent(event: Int, value: Int, user: Int) {
         caller?.handleEvent(event, value, user)
    }


    /**
     * Unlike notifyCallerEvent, this always renegotiates. After the callee helper handles the
     * event, the next created description is flagged as a re-offer and an offer is created.
     */
    fun notifyCalleeEvent(event: Int, value: Int, user: Int) {
        callee?.handleEvent(event, value, user)
        // isReOffer is cleared once the re-offer is sent, so the answer's set-success does not send
        // it again.
        isReOffer = true
        createOffer()
    }

    fun notifyCallerReady() {
        caller?.handleReady()
    }

    /**
     * Each added listener gets every text message from the remote data channel. Only destroy
     * removes listeners, and it removes all of them.
     */
    fun addChannelListener(channelMessage: ChannelMessageListener) {
        channelListeners.add(channelMessage)
    }

    /**
     * 通过data channel发送消息
     * @param message string
     * */
    fun sendMessage(message: String) {
        // A message is dropped silently unless the connection is CONNECTED and the local channel
        // is OPEN. Otherwise the text is UTF-8 encoded and sent with the buffer's binary flag set
        // to true.
        try {
            if(mCurrentConnectState != PeerConnection.PeerConnectionState.CONNECTED) return
            if(dataChannelState != DataChannel.State.OPEN) return
            val buffer = DataChannel.Buffer(StandardCharsets.UTF_8.encode(message), true)
            mLocalDataChannel?.send(buffer)
        }catch (e: Throwable) {
            ArmLogUtils.eTag(TAG, "sendMessage error: ${e.message}")
        }
    }

    /**
     * Maps channel states to listener codes: CONNECTING 0, OPEN 1, CLOSING 2, CLOSED 3. A null
     * state reports nothing.
     */
    private fun onDataChannelStateChanged(state: DataChannel.State?) {
        if (state == null) return
        when (state) {
            DataChannel.State.CONNECTING -> {
                listener?.onDataChannelState(0)
            }
            DataChannel.State.OPEN -> {
                listener?.onDataChannelState(1)
            }
            DataChannel.State.CLOSING -> {
                listener?.onDataChannelState(2)
            }
            DataChannel.State.CLOSED -> {
                listener?.onDataChannelState(3)
            }
        }
    }

    /**
     * Observes the channel the remote peer opened, which arrives through onDataChannel. Incoming
     * text is handled here, while outgoing messages use mLocalDataChannel.
     */
    private fun registerDistalChannelObserver(channel: DataChannel?) {
        ArmLogUtils.iTag(TAG, "registerDistalChannelObserver $channel")
        channel?.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}
            override fun onStateChange() {
                ArmLogUtils.iTag(TAG, "DistalChannel onStateChange  ${mLocalDataChannel?.state()}")
            }

            override fun onMessage(buffer: DataChannel.Buffer) {
                try{
                    // The whole buffer is decoded as UTF-8 whatever its binary flag. An exception
                    // from decoding or from any listener is logged and ends delivery of that
                    // message to the remaining listeners.
                    val msg = StandardCharsets.UTF_8.decode(buffer.data).toString()
                    if (!isCaller)  ArmLogUtils.iTag(TAG, "DistalChannel onMessage message: $msg mCurrentConnectState: $mCurrentConnectState  mCurrentIceConnectState: $mCurrentIceConnectState")
                    for (channelListener in channelListeners) {
                        channelListener.onChannelMessage(msg)
                    }
                }catch (e: Throwable) {
                    ArmLogUtils.eTag(TAG, "DistalChannel onMessage error: ${e.message}")
                }
            }
        })
    }


    /**
     * Uses the same mandatory constraints as createOffer. The answer comes back to
     * onCreateSuccess.
     */
    fun createAnswer() {
        mPc ?: return
        ArmLogUtils.iTag(TAG, "createAnswer")
        mPc?.createAnswer(this, createMediaConstraints())
    }

    /**
     * Locks on the class object, as drainCandidates does, so a candidate cannot land in the buffer
     * after it has been drained and set to null. That lock is shared by all instances. While
     * buffering, a null candidate throws from the !! operator.
     */
    @Synchronized
    fun addRemoteIceCandidate(candidate: IceCandidate?) {
        ArmLogUtils.iTag(TAG, "addRemoteIceCandidate")
        synchronized(ArmPeerConnection::class.java) {
            if (remoteIceCandidates != null) {
                remoteIceCandidates?.add(candidate!!)
            } else {
                mPc?.addIceCandidate(candidate)
            }
        }
    }

    /**
     * Forwards the raw type first, then maps it to a code: both unknown kinds -1, none 0, WiFi 2,
     * 2G 3, 3G 4, 4G 5, 5G 6. Any other type returns before onNetworkTypeChanged is called.
     */
    private fun onNetworkChanged(connectionType: NetworkChangeDetector.ConnectionType) {
        listener?.onNetworkChanged(connectionType)
        val networkType  = when (connectionType) {
            NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN -> -1
            NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN_CELLULAR -> -1
            NetworkChangeDetector.ConnectionType.CONNECTION_WIFI -> 2
            NetworkChangeDetector.ConnectionType.CONNECTION_2G -> 3
            NetworkChangeDetector.ConnectionType.CONNECTION_3G -> 4
            NetworkChangeDetector.ConnectionType.CONNECTION_4G -> 5
            NetworkChangeDetector.ConnectionType.CONNECTION_5G -> 6
            NetworkChangeDetector.ConnectionType.CONNECTION_NONE -> 0
            else -> return
        }
        listener?.onNetworkTypeChanged(networkType)
    }

    /**
     * Maps ICE states to listener codes: NEW 10, CHECKING 11, CONNECTED and COMPLETED both 3,
     * FAILED 7, DISCONNECTED 15, CLOSED 16. Null or any other state reports nothing. Only
     * CONNECTED records the success time.
     */
    private fun onIceConnectionStateChanged(connectionState: PeerConnection.IceConnectionState?) {
        val iceConnectionState = when (connectionState) {
            PeerConnection.IceConnectionState.NEW -> 10
            PeerConnection.IceConnectionState.CHECKING -> 11
            PeerConnection.IceConnectionState.COMPLETED -> 3
            PeerConnection.IceConnectionState.CONNECTED -> {
                TimeRecordUtil.setRtcSuccess(System.currentTimeMillis())
                3
            }
            PeerConnection.IceConnectionState.DISCONNECTED -> 15
            PeerConnection.IceConnectionState.FAILED -> 7
            PeerConnection.IceConnectionState.CLOSED -> 16
            else -> return
        }
        listener?.onConnectionChange(iceConnectionState)
    }

    /**
     * Completion comes back to onSetSuccess, which decides what to send to the listener.
     */
    fun setLocalDescription(msg: SessionDescription?) {
        ArmLogUtils.iTag(TAG, "setLocalDescription")
        mPc?.setLocalDescription(this, msg)
    }

    /**
     * Delegates to the audio device module. Nothing happens after destroy, since the module is
     * null by then.
     */
    fun setUseCustomAudio(value: Boolean) {
        audioDeviceModule?.setUseCustomAudio(value)
    }

    fun enqueueAudio(byteArray: ByteArray) {
        customAudioQueue?.offer(byteArray)
    }

    /**
     * When useP2P is false, only relay candidates are allowed, which matches buildIceServers
     * supplying only the TURN server in that case. Null and true keep the default policy. Frame
     * encryption and encrypted RTP header extensions are both turned off. Returns null if the
     * factory is missing.
     */
    private fun createPeerConnection(): PeerConnection? {
        val conf = PeerConnection.RTCConfiguration(iceServers)
        config.run {
            if (useP2P == false) {
                conf.iceTransportsType = PeerConnection.IceTransportsType.RELAY
                ArmLogUtils.iTag(TAG, "compulsion turn mode")
            }
        }
        conf.cryptoOptions = CryptoOptions
            .builder()
            .setRequireFrameEncryption(false)
            .setEnableEncryptedRtpHeaderExtensions(false)
            .createCryptoOptions()
        return mFactory?.createPeerConnection(conf, this)
    }

    /**
     * Builds a fresh object on each call, with mandatory keys to receive audio and video plus
     * voice activity detection and DTLS-SRTP.
     */
    private fun createMediaConstraints(): MediaConstraints {
        val con = MediaConstraints()
        val list = mutableListOf(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                "true"),
            MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                "true"),
            MediaConstraints.KeyValuePair("VoiceActivityDetection",
                "true"),
            MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement",
                "true")
        )
        con.mandatory.addAll(list)
        return con
    }

    /**
     * On this channel only state changes matter. They update dataChannelState, which gates
     * sendMessage, and are forwarded as codes. Messages on it are only logged.
     */
    private fun registerLocalChannelObserver() {
        mLocalDataChannel?.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}
            override fun onStateChange() {
                ArmLogUtils.iTag(TAG, "LocalChannel onMessage msg: ${mLocalDataChannel?.state()}")
                // Falls back to CLOSED if the channel reference has been cleared.
                dataChannelState = mLocalDataChannel?.state() ?: DataChannel.State.CLOSED
                onDataChannelStateChanged(mLocalDataChannel?.state())
            }

            override fun onMessage(buffer: DataChannel.Buffer?) {
                ArmLogUtils.iTag(TAG, "LocalChannel onMessage msg: $buffer")
            }
        })
    }

    /**
     * Must run after the EGL base is created, since the hardware codec factories share its
     * context. The encoder factory is built with Intel VP8 and H.264 High profile enabled. The
     * caller captures REMOTE_SUBMIX, the device's own audio output, while the callee captures the
     * microphone. Both use 44.1 kHz 16-bit stereo.
     */
    fun createPeerConnectionFactory(): PeerConnectionFactory {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext)
            .setFieldTrials("WebRTC-Media-Transport/Disabled/")
            .createInitializationOptions())
        val encoderFactory = DefaultVideoEncoderFactory(mRootEglBase?.eglBaseContext, true, true)
        val decoderFactory = DefaultVideoDecoderFactory(mRootEglBase?.eglBaseContext)
        val audioSource = if (isCaller) MediaRecorder.AudioSource.REMOTE_SUBMIX else MediaRecorder.AudioSource.MIC
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA) // 媒体播放
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 音乐内容
            .build()
        // The callback given to the module forwards each buffer it receives to the listener's
        // onAudioData.
        audioDeviceModule = JavaAudioDeviceModule.builder(mContext)
            .setAudioAttributes(audioAttributes)
            .setAudioSource(audioSource)
            .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)      // 16bit PCM
            .setSampleRate(44100)
            .setUseStereoInput(true)       // 立体声输入
            .setUseStereoOutput(true)      // 立体声输出
            .createAudioDeviceModule { data -> listener?.onAudioData(data!!) }
        // The queue is read once here for enqueueAudio, and custom audio starts switched off.
        customAudioQueue = audioDeviceModule!!.customAudioQueue
        audioDeviceModule!!.setUseCustomAudio(false)
        val options = PeerConnectionFactory.Options()
        return PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
    }

    /**
     * Blank or unlisted names are ignored and the previous codec is kept. The match is exact and
     * case-sensitive, so "h264" is rejected.
     */
    fun setVideoType(videoType: String) {
        if (videoType.isBlank()) return
        if (!supportedCodecs.contains(videoType)) return
        this.videoType = videoType
    }

    /**
     * Completion comes back to onSetSuccess. There the role and the descriptions already held
     * decide whether an answer is sent or buffered candidates are drained.
     */
    fun setRemoteDescription(msg: SessionDescription?) {
        mPc ?: return
        ArmLogUtils.iTag(TAG, "setRemoteDescription")
        mPc?.setRemoteDescription(this, msg)
    }

    fun createOffer() {
        mPc ?: return
        ArmLogUtils.iTag(TAG, "createOffer")
        mPc?.createOffer(this, createMediaConstraints())
    }

    /**
     * The stats poll is shut down first so no new getStats runs against a disposed connection. The
     * network observer is removed next. The connection is closed before its data channel is
     * disposed, and is disposed before the factory. The factory goes before the audio module and
     * EGL base it was built with.
     */
    fun destroy() {
        ArmLogUtils.iTag(TAG, "destroy")
        executor.shutdownNow()
        channelListeners.clear()
        mNetworkObserver?.let {
            NetworkMonitor.getInstance().removeObserver(it)
            mNetworkObserver = null
        }
        mPc?.let {
            it.close()
            mLocalDataChannel?.dispose()
            mLocalDataChannel = null
            it.dispose()
            mPc = null
        }
        mFactory?.let {
            it.dispose()
            mFactory = null
        }

        audioDeviceModule?.release()
        audioDeviceModule = null
        mRootEglBase?.let {
            it.release()
            mRootEglBase = null
        }
        caller?.let {
            it.release()
            caller = null
        }

        callee?.let {
            it.release()
            callee = null
        }
    }

    /**
     * Polls stats at once and then every second on the executor thread. Each entry's type and
     * members go to onRTCStatsReport. For candidate-pair entries, the round-trip time in seconds
     * is turned into whole milliseconds; for example, 0.0456 becomes 45.6 and truncates to 45.
     */
    private fun startNetWorkCheck() {
        try {
            executor.scheduleAtFixedRate({
                // If mPc is null the !! throws inside the task, and a fixed-rate task that throws
                // gets no further runs.
                mPc!!.getStats { rtcStatsReport ->
                    mLastStatsReport = rtcStatsReport
                    for ((_, value) in rtcStatsReport.statsMap) {
                        if (value.type == "candidate-pair") {
                            val rtt = value.members["currentRoundTripTime"]
                            rtt?.let {
                                val time = (it as Double) * 1000
                                val total = time.toInt()
                                listener?.onRttChanged(total)
                            }
                        }
                        val key = value.type
                        val map = value.members
                        listener?.onRTCStatsReport(key, map)
                    }
                }
            }, 0, 1, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            ArmLogUtils.eTag(TAG, "startNetWorkCheck error: ${e.message}")
        }

        // Network type changes are observed apart from the stats poll and routed through
        // onNetworkChanged.
        mNetworkObserver = NetworkMonitor.NetworkObserver { connectionType -> // 网络切换通知
            ArmLogUtils.iTag(TAG, "ConnectionType: $connectionType")
            onNetworkChanged(connectionType)
        }
        NetworkMonitor.getInstance().addObserver(mNetworkObserver)
    }

    /**
     * Reached from onSetSuccess once a remote description is in place. Applies every buffered
     * candidate in arrival order, then sets the buffer to null, so later calls do nothing.
     */
    private fun drainCandidates() {
        ArmLogUtils.iTag(TAG, "drainCandidates")
        synchronized(ArmPeerConnection::class.java) {
            remoteIceCandidates?.let {
                Log.d(TAG, "Add " + remoteIceCandidates!!.size + " remote candidates")
                for (candidate in remoteIceCandidates!!) {
                    mPc!!.addIceCandidate(candidate)
                }
                remoteIceCandidates = null
            }
        }
    }

    /**
     * Returns the first sender whose track is of kind video, or null when there is none or no
     * connection.
     */
    private fun findVideoSender(): RtpSender? {
        mPc ?: return null
        for (sender in mPc!!.senders) {
            sender.track()?.let {
                if (it.kind() == VIDEO) {
                    ArmLogUtils.wTag(TAG, "Found video sender.")
                    return sender
                }
            }
        }
        return null
    }

    fun getCurrentConnectState(): PeerConnection.PeerConnectionState? = mCurrentConnectState

    fun getLastStatsReport(): RTCStatsReport? = mLastStatsReport

    /**
     * Creates the outgoing channel with default options right after the connection, before any
     * offer is created.
     */
    private fun initDataChannel() {
        ArmLogUtils.iTag(TAG, "initDataChannel")
        val init = DataChannel.Init()
        mLocalDataChannel = mPc?.createDataChannel("dataChannel", init)
        registerLocalChannelObserver()
    }

    /**
     * useP2P selects the servers. Null adds STUN then TURN, true adds STUN only, and false adds
     * TURN only with its credentials. The three checks exclude each other, so exactly one branch
     * runs.
     */
    private fun buildIceServers() {
        config.run {
            if (useP2P == null) {
                val stunServer = PeerConnection.IceServer.builder(stunService).createIceServer()
                iceServers.add(stunServer)
                val turnServer = PeerConnection.IceServer.builder(turnService)
                    .setUsername(turnUserName)
                    .setPassword(turnPassWord)
                    .createIceServer()
                iceServers.add(turnServer)
                ArmLogUtils.iTag(TAG, "automatic mode")
            }
            if (useP2P == true) {
                val stunServer = PeerConnection.IceServer.builder(stunService).createIceServer()
                iceServers.add(stunServer)
                ArmLogUtils.iTag(TAG, "stun mode")
            }
            if (useP2P == false) {
                val turnServer = PeerConnection.IceServer.builder(turnService)
                    .setUsername(turnUserName)
                    .setPassword(turnPassWord)
                    .createIceServer()
                iceServers.add(turnServer)
                ArmLogUtils.iTag(TAG, "turn mode")
            }
        }
    }

    /**
     * Result of the caller helper's checkState, or null on the callee side.
     */
    private val callerState get() = caller?.checkState()


    /**
     * Creates the remote renderer once and returns the same instance on later calls, so
     * zOrderMediaOverlay and rendererEvents from later calls are ignored. Returns null once
     * destroy has released the EGL base.
     */
    fun getRenderView(zOrderMediaOverlay: Boolean, rendererEvents: RendererCommon.RendererEvents?): View? {
        ArmLogUtils.iTag(TAG, "getRenderView mRootEglBase: $mRootEglBase mRemoteRenderer: $mRemoteRenderer")
        if (mRootEglBase == null) return null
        if (mRemoteRenderer != null) return mRemoteRenderer
        mRemoteRenderer = handleLocationControl(mContext)
        mRemoteRenderer?.init(mRootEglBase!!.eglBaseContext, rendererEvents)
        mRemoteRenderer?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        mRemoteRenderer?.setZOrderMediaOverlay(zOrderMediaOverlay)
        return mRemoteRenderer
    }

    // PeerConnection.Observer implemented
    override fun onSignalingChange(state: PeerConnection.SignalingState?) {
        ArmLogUtils.iTag(TAG, "onSignalingChange: $state")
    }

    /**
     * The stored state is what onCreateSuccess and onSetSuccess check to tell renegotiation from
     * first setup.
     */
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        ArmLogUtils.iTag(TAG, "onIceConnectionChange: $state")
        mCurrentIceConnectState = state
        onIceConnectionStateChanged(state)
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        ArmLogUtils.iTag(TAG, "onIceConnectionReceivingChange:$receiving")
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
        ArmLogUtils.iTag(TAG, "onIceGatheringChange:$state")
    }

    /**
     * Drops any local candidate whose SDP contains an entry of Config.iceFiltration. The return
     * inside map leaves onIceCandidate itself, so the remaining entries are not checked and
     * nothing is sent.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        ArmLogUtils.iTag(TAG, "Ice 创建成功 ${candidate?.sdp}")
        if (candidate == null) {
            return
        }
        Config.iceFiltration.map {
            if (candidate.sdp.contains(it)) {
                return
            }
        }
        listener?.onIceCandidate(candidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>?) {
        ArmLogUtils.iTag(TAG, "onIceCandidatesRemoved")
    }

    /**
     * Stored for sendMessage's CONNECTED check and for getCurrentConnectState. The listener is not
     * told.
     */
    override fun onConnectionChange(connectionState: PeerConnection.PeerConnectionState?) {
        ArmLogUtils.iTag(TAG, "onConnectionChange: $connectionState")
        mCurrentConnectState = connectionState
    }

    override fun onAddStream(stream: MediaStream?) {
        ArmLogUtils.iTag(TAG, "onAddStream")
        TimeRecordUtil.setVideoTrack(System.currentTimeMillis())
        listener?.onAddStream(stream)
    }

    override fun onRemoveStream(stream: MediaStream?) {
        ArmLogUtils.iTag(TAG, "onRemoveStream stream: $stream")
        listener?.onRemoveStream(stream)
    }

    /**
     * The remote channel is only observed, not stored, so this object keeps no reference to it.
     */
    override fun onDataChannel(channel: DataChannel?) {
        ArmLogUtils.iTag(TAG, "onDataChannel")
        registerDistalChannelObserver(channel)
    }

    /**
     * Renegotiation is started explicitly by notifyCalleeEvent and notifyCalleeResponse, so this
     * callback only logs.
     */
    override fun onRenegotiationNeeded() {
        ArmLogUtils.iTag(TAG, "onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
        ArmLogUtils.iTag(TAG, "onAddTrack")
    }

    // SdpObserver implemented
    override fun onCreateSuccess(description: SessionDescription?) {
        // An SDP without a video media line is never applied; error 5000 is reported instead.
        // Otherwise the SDP is rewritten to prefer videoType and set locally, and onSetSuccess
        // takes over.
        description?.let {
            val sdp = description.description
            sdp?.let {
                ArmLogUtils.iTag(TAG, "sdp创建成功 $sdp")
                if (SdpUtil.findVideoMediaDescriptionLine(sdp)) {
                    ArmLogUtils.iTag(TAG, "mCurrentIceConnectState: ${mCurrentIceConnectState?.name}  isReOffer:$isReOffer")

                    // The flag set here stays true until onSetSuccess sends a re-answer, even if
                    // other descriptions are set in between.
                    if((mCurrentIceConnectState == PeerConnection.IceConnectionState.CONNECTED
                                || mCurrentIceConnectState == PeerConnection.IceConnectionState.COMPLETED)
                        && !isReOffer) {
                        canSendReAnswer = true
                    }
                    ArmLogUtils.iTag(TAG, "videoCodeType $videoType")
                    var finalSdp = SdpUtil.preferCodec(sdp, videoType, false)
                    ArmLogUtils.iTag(TAG, "replace sdp $finalSdp")
                    localDescription = SessionDescription(description.type, finalSdp)
                    setLocalDescription(localDescription)
                }else {
                    listener?.onError(5000,"无视频编码功能")
                }
            }
        }
    }

    /**
     * Runs after both local and remote sets, and tells them apart by which descriptions the
     * connection already holds. While ICE is CONNECTED or COMPLETED, it only sends a re-offer or
     * re-answer and never drains candidates. Otherwise the caller sends its offer while no remote
     * description exists, and drains once one does. The callee returns on the remote set because
     * it has no local description yet; after its answer is set, it sends the answer and drains.
     */
    override fun onSetSuccess() {
        ArmLogUtils.iTag(TAG, "onSetSuccess")
        mPc ?: return
        ArmLogUtils.iTag(TAG, "mCurrentIceConnectState: ${mCurrentIceConnectState?.name}  isReOffer:$isReOffer canSendReAnswer:$canSendReAnswer")
        if (mCurrentIceConnectState == PeerConnection.IceConnectionState.CONNECTED
            || mCurrentIceConnectState == PeerConnection.IceConnectionState.COMPLETED) {
            if(isReOffer) {
                ArmLogUtils.iTag(TAG, "Local SDP set succesfully")
                ArmLogUtils.iTag(TAG, "发送Offer")
                listener?.sendReOffer(localDescription)
                isReOffer = false
            }else {
                // Without the flag, a set-success while connected, such as applying a remote
                // description, sends nothing.
                if(!canSendReAnswer) {
                    ArmLogUtils.iTag(TAG, "unable send reAnswer  canSendReAnswer: $canSendReAnswer")
                    return
                }
                ArmLogUtils.iTag(TAG, "发送Answer")
                listener?.sendReAnswer(localDescription)
                canSendReAnswer = false
            }
            return
        }
        if (isCaller){
            ArmLogUtils.iTag(TAG, "mPc!!.remoteDescription == null ${mPc!!.remoteDescription == null}")
            if (mPc!!.remoteDescription == null) {
                ArmLogUtils.iTag(TAG, "Local SDP set succesfully")
                ArmLogUtils.iTag(TAG, "发送Offer")
                listener?.sendOffer(localDescription)
            } else {
                ArmLogUtils.iTag(TAG, "Remote SDP set succesfully")
                drainCandidates()
            }
        }else {
            if (mPc!!.localDescription == null) {
                ArmLogUtils.iTag(TAG, "Remote SDP set succesfully")
                return
            } else {
                ArmLogUtils.iTag(TAG, "Local SDP set succesfully")
                ArmLogUtils.iTag(TAG, "发送Answer")
                listener?.sendAnswer(localDescription)
            }
            drainCandidates()
        }
    }

    /**
     * Failures are only logged. Pending flags such as isReOffer and canSendReAnswer keep their
     * values.
     */
    override fun onSetFailure(error: String?) {
        ArmLogUtils.iTag(TAG, "SdpObserver onSetFailure:$error")
    }

    override fun onCreateFailure(error: String?) {
        ArmLogUtils.iTag(TAG, " SdpObserver onCreateFailure:$error")
    }

    override fun onIceCandidateError(event: IceCandidateErrorEvent?) {
        ArmLogUtils.iTag(TAG, "onIceCandidateError: $event")
    }
}
