/*
 * Connects a signaling socket to a WebRTC peer wrapper and relays messages between them.
 * createRoom builds an RtcPeer and a SignalClient from a ServiceConfig. Socket callbacks such as
 * offers, answers, ICE candidates and room membership are applied to the peer, and the peer's
 * local SDP and candidates are sent to every id held in userIds. On the server side the first
 * remote video track is delivered frame by frame as I420 planes to an IVideoSink. On the client
 * side the remote stream is drawn into a surface view placed in the container from
 * attachRemoteVideo, and whichever of the two arrives first waits for the other. Most IVideo calls
 * go to peer through ?., so they are ignored before createRoom and after disconnectPeer or
 * destroy.
 */
package rtc

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.config.VideoEncoderConfig
import com.galnolix.lib_rtc.external.IAudioSink
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IVideo
import com.galnolix.lib_rtc.external.IVideoEvent
import com.galnolix.lib_rtc.external.IVideoSink
import com.galnolix.lib_rtc.socket.dtos.User
import com.galnolix.lib_rtc.utils.AccessToken
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.ReportUtil
import com.galnolix.lib_rtc.utils.ThreadHoist
import com.galnolix.lib_rtc.utils.TimeRecordUtil
import render.RemoteVideoSink
import renderer.SizeAwareSurfaceViewRenderer
import signal.SignalClient
import signal.SignalListener
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.NetworkChangeDetector
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * isServer is fixed for the instance and decides which offer and answer handlers act and how
 * remote video is delivered.
 */
class RtcVideo(
    private val context: Context,
    private val isServer: Boolean,
) : IVideo, SignalListener, RtcPeer.Listener {


    companion object {
        const val TAG = "RtcVideo"
        /**
         * Serves as both the one-shot delay before ThreadHoist runs and the period of the stats
         * report task.
         */
        const val DELAY_SECONDS = 2L
    }

    private var remoteAudioRender: IAudioSink? = null
    private var remoteVideoRender: IVideoSink? = null
    private var videoEvent: IVideoEvent? = null
    /**
     * Server-side sink on the remote video track, kept so that a later stream can remove it before
     * a new one is added.
     */
    private var videoSink: VideoSink? = null
    /**
     * Last frame rate passed to startPush, used only in stats reports, and 0 until startPush is
     * called.
     */
    private var frameRate = 0

    private var audioManager: AudioManager? = null
    private var remoteSurfaceView: SizeAwareSurfaceViewRenderer? = null
    private var peer: RtcPeer? = null
    private var signalClient: SignalClient? = null
    private var container: ViewGroup? = null
    /**
     * remoteWidth, remoteHeight and rotation come from attachRemoteVideo and feed both the layout
     * params and each new RemoteVideoSink.
     */
    private var remoteWidth = 0
    private var remoteHeight = 0
    private var rotation = 0
    /**
     * Client-side sink that is rebuilt every time the surface view reports a nonzero size.
     */
    private var remoteVideoSink: RemoteVideoSink? = null
    /**
     * Set only on the client side, and null makes attachRemoteVideo return before anything is
     * drawn.
     */
    private var remoteStream: MediaStream? = null

    private var videoEncoderConfig: VideoEncoderConfig? = null
    private var serviceConfig: ServiceConfig? = null
    /**
     * Recipient list for every outgoing offer, answer and candidate: onRoomUsers replaces it,
     * onUserJoin appends to it, and onUserLeave removes the first matching id.
     */
    private var userIds: MutableList<String> = mutableListOf()
    /**
     * Set in createRoom, and while it is blank all local SDP and candidate callbacks send nothing.
     */
    private var roomToken = ""
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the enum name from onConnectionTypeChanged, passed unchanged to stats reports.
     */
    private var networkType: String = "CONNECTION_UNKNOWN"
    /**
     * Keeps the periodic tasks scheduled at most once per instance even when connection state 3 is
     * reported again, and is read across threads.
     */
    @Volatile
    private var taskScheduled: Boolean = false
    /**
     * Runs the stats reporter and the one-shot ThreadHoist task on two threads, with a name suffix
     * from 1 to 100; for example, a random value of 0.5 gives 1 + 50 = 51.
     */
    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(2) { r ->
        val thread = Executors.defaultThreadFactory().newThread(r)
        thread.name = "Thread_RtcVideo_" + (1 + Math.random() * 100).toInt()
        thread
    }
    private var roomCode = ""

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun setRemoteAudioRender(render: IAudioSink?) {
        remoteAudioRender = render
    }

    override fun setRemoteVideoRender(renderer: IVideoSink) {
        this.remoteVideoRender = renderer
    }

    override fun setVideoCodeType(videoCodeType: String) {
        peer?.setVideoCodeType(videoCodeType)
    }

    override fun setVideoEncoderConfig(config: VideoEncoderConfig) {
        videoEncoderConfig = config
    }

    override fun setVideoEvent(event: IVideoEvent) {
        videoEvent = event
    }

    override fun startCaptureAndPublish(mediaStreamType: Int, videoWidth: Int, videoHeight: Int) {
        peer?.startCaptureAndPublish(mediaStreamType, videoWidth, videoHeight)
    }

    override fun startPush(width: Int, height: Int, frameRate: Int) {
        ArmLogUtils.iTag(
            TAG,
            "startPush" + " width:" + width + " height:" + height + " frameRate:" + frameRate
        )
        // Stored before forwarding, so reports use the new rate even when no peer exists yet.
        this.frameRate = frameRate
        peer?.startPush(width, height, frameRate)
    }

    override fun stopCaptureAndPublish(mediaStreamType: Int) {
        peer?.stopCaptureAndPublish(mediaStreamType)
    }

    override fun stopPush() {
        ArmLogUtils.iTag(TAG, "stopPush")
        peer?.stopPush()
    }

    override fun switchCamera(cameraType: Int) {
        peer?.switchCamera(cameraType)
    }

    override fun useAudioIntercept(isIntercept: Boolean) {
        peer?.useAudioIntercept(isIntercept)
    }

    /**
     * If the remote stream has not arrived yet, only the geometry is stored, and onRemoteStream
     * attaches the view later with step 0; step is used only in the log.
     */
    override fun attachRemoteVideo(container: ViewGroup, width: Int, height: Int, rotation: Int) {
        this.container = container
        remoteWidth = width
        remoteHeight = height
        this.rotation = rotation
        ArmLogUtils.iTag(TAG, "attachRemoteVideo isServer : false mRemoteStream: $remoteStream")
        if (remoteStream == null) return
        attachRemoteVideoToContainer(1)
    }

    /**
     * Posts to the main looper because it adds and removes views. An existing surface view is
     * moved into the current container; otherwise a new one is created through
     * peer.createRemoteView and then added. Any exception is logged and nothing else happens.
     */
    private fun attachRemoteVideoToContainer(step: Int) {
        ArmLogUtils.iTag(TAG, "attachRemoteVideoToContainer $step  mRemoteSurfaceView: $remoteSurfaceView")
        mainHandler.post {
            runCatching {
                if (remoteSurfaceView != null) {
                    val layoutParams = ViewGroup.LayoutParams(remoteWidth, remoteHeight)
                    // A view that still has a parent cannot be added to another ViewGroup, so it
                    // is detached from the old one first.
                    if (remoteSurfaceView?.parent != null) {
                        (remoteSurfaceView?.parent as ViewGroup).removeView(remoteSurfaceView)
                    }
                    ArmLogUtils.iTag(TAG, "addView1 ===> $remoteSurfaceView")
                    container?.addView(remoteSurfaceView, layoutParams)
                } else {
                    peer?.createRemoteView(false, object : RendererCommon.RendererEvents {

                        override fun onFirstFrameRendered() {
                            ArmLogUtils.iTag(TAG, "onFirstFrameRendered")
                            // The render time is stored before reportExtraParameters so that the
                            // videoRender entry in the report is filled.
                            TimeRecordUtil.videoFirstRenderTime = System.currentTimeMillis()
                            reportExtraParameters()
                            videoEvent?.onFirstRemoteVideoFrameDecoded()
                        }

                        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                            ArmLogUtils.iTag(TAG, "onFrameResolutionChanged")
                            videoEvent?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                        }
                    })?.also { surfaceView ->
                        remoteSurfaceView = surfaceView as SizeAwareSurfaceViewRenderer
                        // Each nonzero size report swaps the sink on the first video track: the
                        // old RemoteVideoSink is removed, a new one is built from the current
                        // geometry and renderer, given this surface view, and added. Reports where
                        // either dimension is 0 are ignored.
                        remoteSurfaceView!!.setOnSizeCallBack { pw, ph ->
                            if (pw != 0 && ph != 0) {
                                runCatching {
                                    // With a null stream the callback returns quietly, but an
                                    // empty track list makes get(0) throw, which reaches onFailure
                                    // and is reported to videoEvent with code 4010.
                                    val remoteVideoTrack = remoteStream?.videoTracks?.get(0) ?: return@setOnSizeCallBack
                                    remoteVideoSink?.let { remoteVideoTrack.removeSink(it) }
                                    remoteVideoSink = null
                                    remoteVideoSink = RemoteVideoSink(remoteWidth, remoteHeight, rotation,remoteVideoRender)
                                    remoteVideoSink?.let { sink ->
                                        synchronized(sink) {
                                            sink.surfaceView = remoteSurfaceView
                                        }
                                    }
                                    remoteVideoTrack.addSink(remoteVideoSink)
                                    ArmLogUtils.iTag(TAG, "onSize ===> w : $pw  h: $ph rotation: $rotation  $remoteWidth  mHeight: $remoteHeight")
                                }.onFailure {
                                    videoEvent?.onError(4010, "视图渲染失败: ${it.message}")
                                }
                            }
                        }
                        // Same attach steps as the reuse branch, run right after the new view is
                        // created.
                        val layoutParams = ViewGroup.LayoutParams(remoteWidth, remoteHeight)
                        if (remoteSurfaceView?.parent != null) {
                            (remoteSurfaceView?.parent as ViewGroup).removeView(remoteSurfaceView)
                        }
                        ArmLogUtils.iTag(TAG, "addView2 ===> $remoteSurfaceView")
                        container?.addView(remoteSurfaceView, layoutParams)
                    }
                }
            }.onFailure {
                ArmLogUtils.eTag(TAG, "attachRemoteVideoToContainer msg ===> ${it.message}")
            }
        }
    }

    /**
     * Does nothing until createRoom has stored a ServiceConfig.
     */
    override fun connectPeer() {
        ArmLogUtils.iTag(TAG, "connectPeer")
        if (serviceConfig == null) return
        peer?.connect()
    }


    /**
     * Delegates entirely to RoomFactory and touches none of this instance's state.
     */
    override fun createMultiControlRoom(roomConfig: RoomConfig): IRoom {
        ArmLogUtils.iTag(TAG, "createMultiControlRoom roomConfig: $roomConfig")
        return RoomFactory.createConfigRoom(roomConfig)
    }


    /**
     * Order matters: the peer is built with whatever videoEncoderConfig is set at this moment, so
     * setVideoEncoderConfig must come first. The socket then opens with the room token, and that
     * token is parsed so roomCode can be used in reports.
     */
    override fun createRoom(config: ServiceConfig): IRoom {
        ArmLogUtils.iTag(TAG, "createRoom start config: $config")
        serviceConfig = config
        peer = RtcPeer(context, isServer, config, videoEncoderConfig, this)
        roomToken = config.roomConfig.token
        initSocket(config)
        ArmLogUtils.clearReportLog()
        val accessToken = AccessToken.parse(serviceConfig!!.roomConfig.token)
        roomCode = accessToken.roomId
        ArmLogUtils.iTag(TAG, "createRoom end config: $config  roomCode: $roomCode")
        return RoomFactory.createRoom(peer!!, signalClient!!)
    }

    override fun destroy() {
        ArmLogUtils.iTag(TAG, "destroy")

        // Puts the audio mode back to normal, undoing configureAudio.
        audioManager?.let {
            it.mode = AudioManager.MODE_NORMAL
            this.audioManager = null
        }

        signalClient?.let {
            it.close()
            this.signalClient = null
        }

        remoteSurfaceView?.run {
            val parent = remoteSurfaceView?.parent
            if (parent is ViewGroup) {
                parent.removeView(remoteSurfaceView)
            }
            remoteSurfaceView?.release()
            remoteSurfaceView = null
        }

        // shutdownNow stops the periodic reports. After this, any schedule call in
        // onConnectionChange throws, and runCatching catches it and logs it.
        scheduler.shutdownNow()
        container = null
        remoteVideoSink = null
        remoteStream = null
        videoEvent = null
        // Closes the peer last, after the socket, view and scheduler have been released.
        disconnectPeer()
    }

    /**
     * After this every forwarded call is ignored until createRoom builds a new peer.
     */
    override fun disconnectPeer() {
        ArmLogUtils.iTag(TAG, "disconnectPeer")
        peer?.close()
        this.peer = null
    }

    /**
     * Stays null on the server side and until the client-side view has been created.
     */
    override fun getCanvasView(): View? = remoteSurfaceView


    /**
     * Sends the room token as the Authorization header of the socket connection.
     */
    private fun initSocket(config: ServiceConfig) {
        val header = HashMap<String, String>().also {
            it["Authorization"] = config.roomConfig.token
        }
        signalClient = SignalClient().apply {
            connect(config.roomConfig.webSocketServer, header)
        }
        signalClient?.setListener(this)
    }

    /**
     * Collects the connection milestone timestamps stored in TimeRecordUtil and passes them to
     * videoEvent when the first remote frame is rendered.
     */
    private fun reportExtraParameters() {
        val param = mutableMapOf<String, Any?>(
            "wsStartLinkTime" to TimeRecordUtil.wsStartLinkTime,
            "receiverOffer" to TimeRecordUtil.receiverOffer,
            "sendAnswer" to TimeRecordUtil.sendAnswer,
            "wsSuccess" to TimeRecordUtil.wsSuccess,
            "wsJoinRoom" to TimeRecordUtil.wsJoinRoom,
            "rtcSuccess" to TimeRecordUtil.rtcSuccess,
            "videoTrack" to TimeRecordUtil.videoTrack,
            "videoRender" to TimeRecordUtil.videoFirstRenderTime
        )
        videoEvent?.onExtraParameters(param)
    }

    /**
     * Runs on a scheduler thread every DELAY_SECONDS. It skips the report when there is no config,
     * no peer or no stats map, and p2p falls back to true only if peer became null after the
     * earlier check.
     */
    private fun toReportStreamInfo() {
        ArmLogUtils.iTag(TAG, "toReportStreamInfo")
        if (serviceConfig == null) return
        val webRtcPeer = peer ?: return
        val map = webRtcPeer.statsReport ?: return
        val p2p = peer?.isConnected ?: true
        ReportUtil.reportStreamInfo(context, isServer, frameRate, roomCode, p2p, networkType, map)
    }

    /**
     * Sets the music stream to its current volume with no flags, then switches to normal mode with
     * the speakerphone on.
     */
    private fun configureAudio() {
        val volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.isSpeakerphoneOn = true
    }

    override fun onSocketOpen() {
    }


    override fun onReceiveOffer(sdp: String?) {
        // The timestamp is recorded for both roles, but only the client applies the offer and
        // creates an answer.
        TimeRecordUtil.receiverOffer = System.currentTimeMillis()
        if (isServer) return
        ArmLogUtils.iTag(TAG, "receiverOffer sdp: $sdp")
        val desc = SessionDescription(SessionDescription.Type.OFFER, sdp)
        peer?.setRemoteDescription(desc)
        peer?.createAnswer()
    }


    /**
     * Re-offers are applied whatever the role, unlike first offers.
     */
    override fun onReceiveReOffer(sdp: String?) {
        ArmLogUtils.iTag(TAG, "receiverReOffer sdp: $sdp")
        val desc = SessionDescription(SessionDescription.Type.OFFER, sdp)
        peer?.setRemoteDescription(desc)
        peer?.createAnswer()
        ArmLogUtils.iTag(TAG, "createAnswer start")
    }


    override fun onReceiveAnswer(sdp: String?) {
        // Only the server side applies a first answer; re-answers below are applied for either
        // role.
        if (!isServer) return
        ArmLogUtils.iTag(TAG, "receiveAnswer--$sdp")
        val desc = SessionDescription(SessionDescription.Type.ANSWER, sdp)
        peer?.setRemoteDescription(desc)
    }

    override fun onReceiveReAnswer(sdp: String?) {
        ArmLogUtils.iTag(TAG, "receiverReAnswer -- $sdp")
        val desc = SessionDescription(SessionDescription.Type.ANSWER, sdp)
        peer?.setRemoteDescription(desc)
    }


    override fun onReceiveIceCandidate(sdpMid: String?, sdpMLineIndex: Int, sdp: String?) {
        ArmLogUtils.iTag(TAG, "receiveIceCandidate--$sdp")
        // Remote candidates are added for either role.
        val candidate = IceCandidate(sdpMid, sdpMLineIndex, sdp)
        peer?.addIceCandidate(candidate)
    }

    override fun onRemoteStream(stream: MediaStream?) {
        // The server forwards raw frames to the IVideoSink, while the client keeps the stream for
        // on-screen rendering.
        if (isServer) {
            ArmLogUtils.iTag(TAG, "onRemoteStream isServer : true")
            addRemoteVideoSink(stream)
        } else {
            remoteStream = stream
            // Audio is configured only when the stream carries at least one audio track.
            stream?.audioTracks?.takeIf { it.isNotEmpty() }?.let {
                configureAudio()
            }
            ArmLogUtils.iTag(TAG, "onRemoteStream isServer : false mContainer: $container")
            // Without a container, drawing waits until attachRemoteVideo provides one.
            container ?: return
            attachRemoteVideoToContainer(0)
        }
    }

    /**
     * Does nothing without a remote video renderer and uses only the first video track.
     */
    private fun addRemoteVideoSink(stream: MediaStream?) {
        if (remoteVideoRender == null) return
        stream?.run {
            val remoteVideoTrack = this.videoTracks ?: emptyList()
            if (remoteVideoTrack.isNotEmpty()) {
                val videoTrack = remoteVideoTrack[0]
                // Removes the earlier sink so that a replaced stream does not keep feeding the
                // renderer.
                videoSink?.run {
                    videoTrack.removeSink(this)
                    videoSink = null
                }
                videoSink = VideoSink { frame ->
                    val videoFrameBuffer: VideoFrame.Buffer = frame.buffer
                    // The plane ByteBuffers belong to this I420 buffer, which is released right
                    // after onRemoteData returns, so the renderer has to copy any data it keeps.
                    val buffer: VideoFrame.I420Buffer? = videoFrameBuffer.toI420()
                    if (buffer == null) {
                        return@VideoSink
                    }
                    Log.e("am", "callBackVideoData VideoSink: $remoteVideoRender")
                    remoteVideoRender?.onRemoteData(
                        buffer.dataY, buffer.dataU, buffer.dataV,
                        buffer.strideY, buffer.strideU, buffer.strideV,
                        buffer.width, buffer.height
                    )
                    buffer.release()
                }
                Log.e("am", "callBackVideoData addSink: $videoSink")
                videoTrack.addSink(videoSink)
            }
        }
    }

    override fun onRemoteAudioData(byteBuffer: ByteBuffer) {
        remoteAudioRender?.onRemoteData(byteBuffer)
    }

    override fun onLocalIceCandidate(candidate: IceCandidate?) {
        // Each local candidate goes to every id in userIds, and a null candidate is sent with
        // index 0 and null fields.
        if (roomToken.isBlank()) return
        for (userId in userIds) {
            signalClient?.sendIceCandidate(userId, candidate?.sdpMid, candidate?.sdpMLineIndex ?: 0, candidate?.sdp)
        }
    }

    /**
     * Offers, re-offers and answers below use the same loop: nothing is sent without a room token,
     * and each id in userIds gets a copy.
     */
    override fun onLocalOffer(sdp: SessionDescription?) {
        if (roomToken.isBlank()) return
        for (userId in userIds) {
            signalClient?.sendOffer(userId, sdp?.description)
        }
    }

    override fun onLocalReOffer(sdp: SessionDescription?) {
        if (roomToken.isBlank()) return
        for (userId in userIds) {
            signalClient?.sendReOffer(userId, sdp?.description)
        }
    }

    override fun onLocalAnswer(sdp: SessionDescription?) {
        if (roomToken.isBlank()) return
        for (userId in userIds) {
            signalClient?.sendAnswer(userId, sdp?.description)
        }
    }

    override fun onSendAnswer(sdp: SessionDescription?) {
        if (roomToken.isBlank()) return
        // Records the send time used later by reportExtraParameters.
        TimeRecordUtil.sendAnswer = System.currentTimeMillis()
        for (userId in userIds) {
            signalClient?.sendLocalAnswer(userId, sdp?.description)
        }
    }

    override fun onUserJoin(roomId: String?, userId: String?) {
        // Null or blank ids are ignored so that they never become recipients.
        if (userId.isNullOrBlank()) return
        ArmLogUtils.iTag(TAG, "userJoin  fromID --$userId")
        userIds.add(userId)
    }

    override fun onUserLeave(userId: String?) {
        this.userIds.remove(userId)
    }

    override fun onDirective(directiveMsg: String) {
    }

    override fun onRoomUsers(messageType: String?, users: MutableList<User>) {
        // Replaces the whole recipient list with the ids from this snapshot.
        userIds.clear()
        val mapped = users.map { user -> user.userId }
        userIds.addAll(mapped)
    }

    override fun onSignalError(code: Int, msg: String) {
        videoEvent?.onError(code, msg)
    }

    override fun onSignalMessage(msg: String) {
    }

    override fun onError(code: Int, msg: String) {
        videoEvent?.onError(code, msg)
    }

    override fun onNetworkTypeChanged(type: Int) {
        videoEvent?.onNetworkTypeChanged(type)
    }

    override fun onNetworkQuality(rtt: Int) {
        videoEvent?.onNetworkQuality(rtt)
    }

    override fun onRemoveStream(stream: MediaStream?) {
    }

    override fun onDataChannelState(dataChannelState: Int) {
        videoEvent?.onDataChannelState(dataChannelState)
    }

    override fun onConnectionChange(connectState: Int) {
        videoEvent?.onConnectionChange(connectState)
        // Only state 3 starts the timers. The server side also runs ThreadHoist once after 2 s,
        // and for either role stats are reported at once and then every 2 s. taskScheduled is set
        // only after both schedule calls succeed, so a failure lets a later state 3 try again.
        if (connectState == 3 && !taskScheduled) {
            runCatching {
                if (isServer) {
                    scheduler.schedule({
                        ThreadHoist.toHoistThread()
                    }, DELAY_SECONDS, TimeUnit.SECONDS)
                }
                scheduler.scheduleAtFixedRate({
                    toReportStreamInfo()
                }, 0, DELAY_SECONDS, TimeUnit.SECONDS)
                taskScheduled = true
            }.onFailure {
                ArmLogUtils.eTag(TAG, "onConnectionChange error: ${it.message}")
            }
        }
    }

    override fun onConnectionTypeChanged(connectionType: NetworkChangeDetector.ConnectionType) {
        // Stores the enum constant's name, for example the initial value "CONNECTION_UNKNOWN".
        networkType = connectionType.name
    }

    override fun onRTCStatsReport(messageType: String, stats: MutableMap<String, Any?>) {
        videoEvent?.onRTCStatsReport(messageType, stats)
    }

    override fun pauseAllSubscribedStream(type: Int) {
        peer?.pauseSubscribedStreams(type)
    }

    override fun pushAudioData(audioData: ByteArray) {
        peer?.pushAudioData(audioData)
    }

    override fun resumeAllSubscribedStream(type: Int) {
        peer?.resumeSubscribedStreams(type)
    }
}
