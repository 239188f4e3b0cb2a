/*
 * Runs one cloud-phone session on the Volcano RTC engine. play() creates the engine and the main
 * room, mounts a CloudControlView in the caller's container and joins the room. From then on the
 * engine callbacks drive the session, and most of them act only on events from the configured pad
 * code. The pad's video goes to the view and to FrameSinkImpl. Its broadcast and peer messages are
 * decoded by disposeMessage and disposeUserMessage into listener calls, keyboard, sensor,
 * location, capture and vibration actions. Outgoing control goes as JSON SimulationDto payloads
 * through sendCommand into MessageControl. Calls that need runtime permissions wait in
 * pendingCalls until onRequestPermissionsResult replays them, and stop() tears the shared state
 * down.
 */
package com.belbelio.armcloudsdk.control

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.bean.RequestOptions
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.def.CloudPhoneState
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.def.VideoInjectState
import com.belbelio.armcloudsdk.dto.CallBackMessageDto
import com.belbelio.armcloudsdk.dto.ExecuteAdbCommandResultDto
import com.belbelio.armcloudsdk.dto.InjectVideoDto
import com.belbelio.armcloudsdk.dto.InjectVideoStateDto
import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto
import com.belbelio.armcloudsdk.dto.MediaControlDto
import com.belbelio.armcloudsdk.dto.MessageDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.ReportArmRtcErrorDto
import com.belbelio.armcloudsdk.dto.RequestOptionsDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VibrationDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileChangeDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.net.HttpData
import com.belbelio.armcloudsdk.net.api.ReportLogApi
import com.belbelio.armcloudsdk.net.api.ReportRtcMonitorApi
import com.belbelio.armcloudsdk.net.api.UpdateTokenApi
import com.belbelio.armcloudsdk.utils.PaasRtcTransport
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.galnolix.sdk.core.ClipBoardService
import com.galnolix.sdk.core.HttpCallback
import com.galnolix.sdk.core.KeyboardMessageBuilder
import com.galnolix.sdk.core.LocalInputImpl
import com.galnolix.sdk.core.RtcSessionBuilder
import com.galnolix.sdk.u406u4c0u4cf.ByteFileWriter
import com.galnolix.sdk.u406u4c0u4cf.CursorFactory
import com.galnolix.sdk.u406u4c0u4cf.KeyboardStateChecker
import com.galnolix.sdk.u406u4c0u4cf.LocationTracker
import com.galnolix.sdk.u406u4c0u4cf.MessageChannelImpl
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.NetworkQualityUtil
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace
import com.galnolix.sdk.u406u4c0u4cf.RtcState
import com.galnolix.sdk.u406u4c0u4cf.SensorCollector
import com.galnolix.sdk.u406u4c0u4cf.VibrationHelper
import com.galnolix.sdk.u406u4c0u4cf.VideoFrameSink
import com.galnolix.sdk.u406u4c0u4cf.VolcanoRtcControl
import com.galnolix.sdk.u406u4c0u4cf.YuvConverter
import com.galnolix.sdk.utils.ArmLog
import com.galnolix.sdk.view.CloudControlView
import com.google.gson.Gson
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.VideoEncoderConfig
import com.ss.bytertc.engine.data.AudioChannel
import com.ss.bytertc.engine.data.AudioFormat
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod
import com.ss.bytertc.engine.data.AudioSampleRate
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoFrameInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.mediaio.IRemoteEncodedVideoFrameObserver
import com.ss.bytertc.engine.mediaio.RTCEncodedVideoFrame
import com.ss.bytertc.engine.type.AudioScenarioType
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.ss.bytertc.engine.type.RTCRoomStats
import com.ss.bytertc.engine.type.RemoteVideoState
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason
import com.ss.bytertc.engine.type.StreamRemoveReason
import com.ss.bytertc.engine.utils.IAudioFrame
import com.ss.bytertc.engine.utils.IAudioFrameObserver
import com.ss.bytertc.engine.video.RemoteVideoSinkConfig
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.isAccessible

/**
 * Drives one cloud-phone session over the Volcano RTC engine. rtcSingleRomDto supplies the room
 * used for the remote video key, and secondRomDto (the multi-control room) may be null.
 */
internal class VolcanoCloudControlImpl(
    private val rtcSingleRomDto: VolcanoRtcRomDto,
    private val secondRomDto: VolcanoRtcRomDto?,
    private val connectId: String
) : ICloudControl {

    companion object {
        const val TAG = "VolcanoCloudControlImpl"
        const val RETRY_LIMIT = 19
        const val LIMIT = 17
        const val MESSAGE_CODE_17 = 17
        const val MESSAGE_CODE_18 = 18
        const val MESSAGE_CODE_19 = 19
        const val MESSAGE_CODE_20 = 20
        const val REQUEST_CODE = 18
        const val REQUEST_CODE_18 = 18
        const val REQUEST_CODE_19 = 19
        const val REQUEST_CODE_20 = 20
        /**
         * These three codes are passed to ActivityCompat.requestPermissions and also key
         * pendingCalls, so a permission result finds its deferred capture call again. Video alone
         * uses VIDEO_REQUEST_CODE, audio alone AUDIO_REQUEST_CODE, and both together
         * AUDIO_AND_VIDEO_REQUEST_CODE.
         */
        const val AUDIO_REQUEST_CODE = 0x12
        const val VIDEO_REQUEST_CODE = 0x11
        const val AUDIO_AND_VIDEO_REQUEST_CODE = 0x13
        const val INIT_STEP_ENGINE = 18
        const val INIT_STEP_ROOM = 20

        /**
         * Thread factory for the scheduled executor: it wraps the default factory and names each
         * thread with a number from 1 to 100, e.g. Math.random() = 0.734 gives 73 + 1 = 74. Names
         * can repeat across threads and only help in logs.
         */
        fun createThread(runnable: Runnable): Thread =
            Executors.defaultThreadFactory().newThread(runnable).apply {
                name = "Thread_VolcanoCloudControlImpl_${(Math.random() * 100).toInt() + 1}"
            }
    }

    /** Startup telemetry of this session (set by CreateVolcanoControl). */
    var startupTrace: RtcStartupTrace? = null

    @Volatile
    private var isFirstFrameEnd = false

    /**
     * The hosting activity is held weakly, so this session does not keep it alive. Each use reads
     * it again, and most paths return quietly once it has been collected. Call sites that use !!
     * throw if play() never stored it.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Set at the start of play(). Paths that dereference it with !! throw when a callback or
     * command arrives before that.
     */
    private var phonePlayConfig: PhonePlayConfig? = null
    /**
     * The CloudControlView that renders the stream and holds the input EditText. It is created in
     * initView, and stop() releases and nulls it.
     */
    private var contextClickListener: CloudControlView? = null
    private var playerListener: IPlayerListener? = null
    private var streamListener: IStreamListener? = null
    private var streamProfileChangeCallBack: StreamProfileChangeCallBack? = null
    private var executeAdbCommandCallback: IExecuteAdbCommandCallback? = null
    private var autoRecycleTimeCallback: SetAutoRecycleTimeCallback? = null
    private var screenShotCallBack: ScreenShotCallBack? = null
    private var locationEventListener: LocationEventListener? = null
    private var messageChannel: IMessageChannel? = null
    private var injectVideoListener: IInjectVideoListener? = null
    private var clipBoardService: ClipBoardService? = null
    private var localInputManager: ILocalInputManager? = null
    private var locationService: ILocationService? = null
    /**
     * Engine handle created in initRtc. It is destroyed, after rtcRoom, in the onLeaveRoom
     * callback on the main thread.
     */
    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    /**
     * The group-control room from createMultiRoom(); it is created on the same engine as rtcRoom.
     */
    private var multiRoom: RTCRoom? = null
    /**
     * Created in initRtc as a VolcanoRtcControl over rtcRoom and rtcVideo. Muting, pausing,
     * capture, publishing and RTC message sending all go through it, and stop() stops it and
     * clears it.
     */
    private var rtcCloudControlManager: IRtcCloudControlManager? = null
    /**
     * Single-thread scheduler that runs the delayed clipboard send after a resume.
     * recreateScheduledExecutor replaces it and stop() shuts it down.
     */
    private var executorService: ScheduledExecutorService? = null

    /**
     * Calls deferred until a permission result, keyed by request code: the function and the
     * arguments it was called with.
     */
    private var pendingCalls = SparseArray<Pair<KFunction<Unit>, Array<Any>>>()

    /**
     * Main-looper handler. Engine callbacks arrive off the UI thread, so view work, teardown,
     * stop() and the join-timeout log are posted here.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /** CloudPhoneState: 1 before play, 4 while the stream shows, 5 after pause or stop. */
    private var status = CloudPhoneState.STATE_UN_INIT
    private var initStep = 0
    /**
     * Camera direction last asked for by a videoControl message. captureVideoAndAudio turns it
     * into switchCamera(!isFront).
     */
    private var isFront = false
    private var isAudioEnabled = false

    /** The latest decoded frame (NV21) and its size, for a local screenshot. */
    private var screenShotData: ByteArray? = null
    /**
     * Size of the latest decoded frame, written by FrameSinkImpl. toScreenShot needs both values
     * together with screenShotData.
     */
    private var videoWidth: Int? = null
    private var videoHeight: Int? = null
    /**
     * Created by registerRemoteVideoObserver on the first encoded frame and reused for all later
     * frames.
     */
    private var dumpWriter: ByteFileWriter? = null

    /**
     * One collector per sensor type. startAccelerometerSensor starts the gravity and accelerometer
     * collectors, and startGyroscopeSensor starts the gyroscope one.
     */
    private val gravitySensor = SensorCollector(Sensor.TYPE_GRAVITY)
    private val accelerationSensor = SensorCollector(Sensor.TYPE_ACCELEROMETER)
    private val gyroscopeSensor = SensorCollector(Sensor.TYPE_GYROSCOPE)
    /**
     * Payload maps reused per sensor, so each event overwrites the same five keys instead of
     * building a new map. Each map is created on first use.
     */
    private val paramMap: HashMap<String, Any> by lazy { HashMap<String, Any>() }
    private val accelerationParamMap: HashMap<String, Any> by lazy { HashMap<String, Any>() }
    private val gyroscopeParamMap: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    /** Pads of the multi-control group that have joined the group room. */
    private val multiRoomUsers = LinkedHashSet<String>()

    /**
     * A single instance, so that removeCallbacks cancels exactly the runnable that joinRoom
     * posted.
     */
    private val timeoutTask = Runnable { onTimeout() }

    private var roomEventHandler: IRTCRoomEventHandler? = object : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(
            roomId: String?,
            uid: String?,
            state: Int,
            extraInfo: String?
        ) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo)
            // The join result is recorded in the startup trace before it is judged, so failed
            // joins are traced too.
            startupTrace?.onJoinResult(state, extraInfo)
            ArmLog.i(TAG, "onRoomStateChanged: $state")
            // 0 and -2016 both continue with the joined-room setup; any other state is reported as an error
            if (state != -2016 && state != 0) {
                playerListener?.onError(
                    state,
                    extraInfo ?: ""
                )
            } else {
                // On a usable join the pad is first asked for its input state. The reply comes
                // back as an "inputState" broadcast, which disposeMessage handles.
                val command = "inputState"
                val simulationDto = SimulationDto(command = command)
                sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(simulationDto))
                // Any calls still waiting for a permission result are dropped here.
                pendingCalls.clear()
                // With multi-control on, the group room is joined only now, after the main room is
                // in. createMultiRoom returns null when there is no second room DTO, and then
                // nothing is attached.
                val room = (if (phonePlayConfig!!.mBuilder.enableMultiControl) {
                    createMultiRoom()
                } else {
                    null
                })

                room?.let {
                    // The cast assumes rtcCloudControlManager is a VolcanoRtcControl, or it throws
                    // ClassCastException. It runs only when multi-control produced a room.
                    val control = rtcCloudControlManager as VolcanoRtcControl
                    control.setSecondaryRoom(room)
                }
                // The engine state becomes 2 here, and onLeaveRoom sets it back to 1.
                GalnoLixEngine.engineState = 2
            }
        }

        override fun onLeaveRoom(stats: RTCRoomStats?) {
            super.onLeaveRoom(stats)
            ArmLog.i(TAG, "onLeaveRoom: state: $stats")
            // Teardown is posted to the main thread and runs in order: local services stop, the
            // room is destroyed before the engine, and both fields are nulled so later ?. calls do
            // nothing.
            handler.post {
                stopSystemService()
                this@VolcanoCloudControlImpl.rtcRoom?.destroy()
                this@VolcanoCloudControlImpl.rtcRoom = null
                RTCVideo.destroyRTCVideo()
                this@VolcanoCloudControlImpl.rtcVideo = null
                GalnoLixEngine.engineState = 1
            }
        }

        override fun onNetworkQuality(
            stats: NetworkQualityStats?,
            remoteQualities: Array<out NetworkQualityStats>?
        ) {
            super.onNetworkQuality(stats, remoteQualities)
            ArmLog.i(TAG, "networkQualityRtt remoteQualities: $remoteQualities")
            // Only the first remote entry counts, and with no remote entries nothing is reported.
            // Its rtt goes to the listener, while the converted loss rate is only logged.
            remoteQualities?.firstOrNull()?.let {
                val packetLossRate = NetworkQualityUtil.toPercent(it.fractionLost)
                ArmLog.i(
                    TAG,
                    "networkQuality source=VolcanoRtc rtt=${it.rtt} packetLossRate=$packetLossRate fractionLost=${it.fractionLost}"
                )
                playerListener?.networkQualityRtt(it.rtt)
            }
        }

        override fun onTokenWillExpire() {
            super.onTokenWillExpire()
            ArmLog.i(TAG, "onTokenWillExpire")
            // The DTO's room token is sent to the update API. updateRoomToken then applies the
            // token the server returns to rtcRoom.
            val newToken: String = rtcSingleRomDto.roomToken
            updateRoomToken(newToken, rtcRoom)
        }

        override fun onUserPublishStream(uid: String?, type: MediaStreamType?) {
            super.onUserPublishStream(uid, type)
            ArmLog.i(TAG, "onUserPublishStream $type uid:$uid")
            // Only the pad's video is rendered. Publishes by other users and audio publishes
            // return here.
            if (uid != phonePlayConfig!!.mBuilder.padCode) {
                return
            }
            if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                return
            }

            val remoteVideoSinkConfig = RemoteVideoSinkConfig()
            remoteVideoSinkConfig.pixelFormat = 1

            // The key joins the main room code, the user id from PadCodeResolver and the main
            // stream index. The same key is handed to the view below, so the render callback and
            // the view refer to one stream.
            val remoteStreamKey = RemoteStreamKey(
                rtcSingleRomDto.roomCode, PadCodeResolver.resolve(phonePlayConfig), StreamIndex.STREAM_INDEX_MAIN
            )

            // 为远端视频流设置视频帧回调。
            //通过完成此设置，你可以获取每一帧解码后的远端视频数据，并进行custom render相关的处理。
            rtcVideo?.setRemoteVideoRender(
                remoteStreamKey,
                FrameSinkImpl(WeakReference(this@VolcanoCloudControlImpl)),
                remoteVideoSinkConfig
            )
            // The stream is drawn into the control view's canvas for this key.
            handler.post {
                // With no stream profile set, the view is left untouched. Otherwise the profile's
                // width and height size the remote view.
                val profile = phonePlayConfig?.mBuilder?.videoStreamProfileDto ?: return@post
                contextClickListener?.setRemoteView(remoteStreamKey, profile.width(), profile.height(), true)
            }
        }

        override fun onUserUnpublishStream(
            uid: String,
            type: MediaStreamType,
            reason: StreamRemoveReason
        ) {
            ArmLog.i(
                TAG,
                "onUserUnPublishStream: $uid type: $type reason: $reason"
            )
            if (uid != phonePlayConfig!!.mBuilder.padCode) {
                return
            }
            if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                return
            }
            // Mirror of onUserPublishStream: only the pad's video unpublish clears the view, and
            // the views are removed on the UI thread.
            activityRef!!.get()?.runOnUiThread {
                contextClickListener?.removeAllViews()
            }
        }

        override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
            super.onUserJoined(userInfo, elapsed)
            ArmLog.i(TAG, "onUserJoined: ${userInfo.uid}")
            if (userInfo.uid != phonePlayConfig!!.mBuilder.padCode) {
                return
            }
            //  updateUiH5
            val event: MutableMap<String, String> = HashMap()
            // When the pad joins, it is sent an eventSdk payload whose inner JSON
            // {"type":"updateUiH5"} is itself a string field of the outer DTO. The pad is then
            // asked to open audio and video.
            event["type"] = "updateUiH5"
            val eventJson = GsonUtils.toJson(event)!!
            val simulationDto = SimulationDto(command = "eventSdk", eventSdk = eventJson)
            sendCommand(
                PadCodeResolver.resolve(phonePlayConfig),
                GsonUtils.toJson(simulationDto)
            )
            controlCloudStream(true)
        }

        override fun onUserLeave(uid: String, reason: Int) {
            super.onUserLeave(uid, reason)
            ArmLog.i(TAG, "onUserLeave: $uid")
            // The pad leaving ends the whole session. stop() is posted to the main thread instead
            // of running on the engine callback thread.
            if (uid == phonePlayConfig!!.mBuilder.padCode) {
                handler.post {
                    stop()
                }
            }
        }

        override fun onStreamStateChanged(
            roomId: String?,
            uid: String?,
            state: Int,
            extraInfo: String?
        ) {
            super.onStreamStateChanged(roomId, uid, state, extraInfo)
            ArmLog.i(TAG, "state ==> $state  extraInfo ==> $extraInfo")
            // Each stream state change is forwarded to onError, with the state value as the code
            // and an empty message when extraInfo is null.
            playerListener?.onError(
                state,
                extraInfo ?: ""
            )
        }

        override fun onRoomMessageSendResult(msgId: Long, error: Int) {
            ArmLog.i(
                TAG,
                "onRoomMessageSendResult: msgid: $msgId error: $error"
            )

        }

        override fun onRoomMessageReceived(uid: String?, message: String) {
            super.onRoomMessageReceived(uid, message)
            ArmLog.d(
                "收到广播消息 uid: $uid message: $message  padCode: ${
                    phonePlayConfig?.mBuilder?.padCode
                }"
            )
            // Broadcasts from anyone but the pad are dropped. The message goes first to
            // MessageControl and is then parsed here by disposeMessage.
            if (phonePlayConfig?.mBuilder?.padCode != uid) return
            MessageControl.postPrimary(uid, message)
            disposeMessage(message)
        }

        override fun onUserBinaryMessageReceived(uid: String?, message: ByteBuffer?) {
            ArmLog.i(
                TAG,
                "onUserBinaryMessageReceived: uid: $uid message: $message"
            )
        }

        override fun onUserMessageSendResult(msgId: Long, error: Int) {
            ArmLog.i(
                TAG,
                "onUserMessageSendResult: msgid: $msgId error: $error"
            )
        }

        override fun onUserMessageReceived(uid: String?, message: String) {
            super.onUserMessageReceived(uid, message)
            ArmLog.d(
                "收到点对点消息 uid:$uid message :$message padCode: ${
                    phonePlayConfig?.mBuilder?.padCode
                }"
            )
            // Peer messages from the pad go to MessageControl as secondary, and disposeUserMessage
            // then decodes them. Other senders are ignored.
            if (phonePlayConfig?.mBuilder?.padCode != uid) return
            MessageControl.postSecondary(uid, message)
            disposeUserMessage(message)
        }
    }

    /**
     * Engine-level events: warnings, errors, network type and connection state are passed on to
     * the listeners, and the first rendered frame completes startup.
     */
    private var videoEventHandler: IRTCVideoEventHandler = object : IRTCVideoEventHandler() {
        override fun onWarning(warnCode: Int) {
            super.onWarning(warnCode)
            ArmLog.e(TAG, "Video onWarning warn: $warnCode")
            playerListener?.onWarning(warnCode, "")
        }

        override fun onError(errorCode: Int) {
            super.onError(errorCode)
            ArmLog.w(TAG, "Video onWarning err: $errorCode")
            playerListener?.onError(errorCode, "")
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
            ArmLog.i(TAG, "onNetworkTypeChanged type: $type")
            playerListener?.onNetworkChanged(type)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            ArmLog.i(
                TAG,
                "onConnectionStateChanged: state: $state reason: $reason"
            )
            streamListener?.onStreamConnectionStateChanged(
                state,
                reason
            )
        }

        override fun onCreateRoomStateChanged(roomId: String?, errorCode: Int) {
            super.onCreateRoomStateChanged(roomId, errorCode)
            ArmLog.i(
                TAG,
                "onCreateRoomStateChanged roomId: $roomId errorCode:$errorCode"
            )
            // Each call reports the create_room_failed string with errorCode as the code.
            playerListener?.onError(
                errorCode,
                StringUtils.getString(R.string.create_room_failed)
            )
        }

        override fun onFirstRemoteVideoFrameDecoded(key: RemoteStreamKey?, frameInfo: VideoFrameInfo?) {
            super.onFirstRemoteVideoFrameDecoded(key, frameInfo)
            ArmLog.i(TAG, "setRemoteView onFirstRemoteVideoFrameDecoded")

        }

        override fun onFirstRemoteVideoFrameRendered(key: RemoteStreamKey?, frameInfo: VideoFrameInfo?) {
            super.onFirstRemoteVideoFrameRendered(key, frameInfo)
            startupTrace?.onFirstFrame()
            ArmLog.i(TAG, "onFirstRemoteVideoFrameRendered")
            // The first rendered frame cancels the pending join-timeout log and reports result "1"
            // to the monitor API. It then switches status to running before any listener hears of
            // it.
            handler.removeCallbacks(timeoutTask)
            reportRtcMonitor("1")
            status = CloudPhoneState.STATE_RUN
            isFirstFrameEnd = true
            // Width and height fall back to 0 when the engine gives no frame info.
            streamListener?.onFirstRemoteVideoFrame(
                PadCodeResolver.resolve(phonePlayConfig),
                frameInfo?.width ?: 0,
                frameInfo?.height ?: 0
            )
            ArmLog.i(TAG, "onFirstRemoteVideoFrame")
            val config = phonePlayConfig!!.mBuilder
            // onPlaySuccess reports the profile held in the builder, which is either the one set
            // when it was built or the last one set by videoStreamProfileId.
            playerListener?.onPlaySuccess(config.videoStreamProfileDto.toProfile())
            ArmLog.i(TAG, "onPlaySuccess")
            // ArmLog is switched off globally from here on, after the startup has been logged.
            ArmLog.isOpen = false
        }

        override fun onFirstRemoteAudioFrame(uid: RemoteStreamKey?) {
            super.onFirstRemoteAudioFrame(uid)
            ArmLog.i(TAG, "onFirstRemoteAudioFrame")
            streamListener?.onFirstAudioFrame(phonePlayConfig!!.mBuilder.padCode)
        }

        override fun onRemoteVideoStateChanged(
            streamKey: RemoteStreamKey?,
            videoState: RemoteVideoState?,
            videoStateReason: RemoteVideoStateChangeReason?
        ) {
            super.onRemoteVideoStateChanged(streamKey, videoState, videoStateReason)
            ArmLog.w(
                TAG,
                "onRemoteVideoStateChanged streamKey: $streamKey videoState:$videoState videoStateReason:$videoStateReason"
            )
        }
    }

    // ------------------------------------------------------------------ play

    @SuppressLint("SourceLockedOrientationActivity")
    override fun play(
        phonePlayConfig: PhonePlayConfig,
        playListener: IPlayerListener?
    ) {
        // All of play() runs inside runCatching. An exception in any step is reported as
        // ERROR_START_GENERAL with its message, and the steps after it are skipped.
        runCatching {
            ArmLog.i(TAG, "play engineState: ${GalnoLixEngine.engineState}")
            this.phonePlayConfig = phonePlayConfig
            // A null context gives null and is reported as activity_not_found below. A context
            // that is not a FragmentActivity makes this cast throw, and the exception lands in
            // onFailure.
            val rawActivity = phonePlayConfig.mBuilder.context?.get() as FragmentActivity?
            val activityMsg = StringUtils.getString(R.string.activity_not_found)
            // The listener is stored before the null checks so that they can report through it.
            playerListener = playListener
            if (!checkNotNullOrReport(rawActivity, activityMsg)) return@runCatching
            activityRef = WeakReference(rawActivity!!)
            streamListener = phonePlayConfig.mBuilder.mStreamListener
            val rawContainer = phonePlayConfig.mBuilder.container
            val containerMsg = StringUtils.getString(R.string.container_not_found)
            if (!checkNotNullOrReport(rawContainer, containerMsg)) return@runCatching
            val activity = rawActivity
            // Rotation 1 locks the activity to portrait; any other value locks it to landscape.
            activity.requestedOrientation = if (phonePlayConfig.mBuilder.rotation == 1) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            // The session settings (idle recycle time among them) are in place before the message
            // hub starts its idle countdown.
            initConfig(phonePlayConfig)
            initOverTime()
            // Each play() gets a fresh executor, which replaces any executor from an earlier
            // session before the observers can schedule on it.
            recreateScheduledExecutor()
            // 资源初始化起点
            val initStartMs = startupTrace?.now()
            startupTrace?.setIdentity("VolcanoRtc", rtcSingleRomDto.roomCode, phonePlayConfig.mBuilder.userId, RTCVideo.getSDKVersion())
            // The engine has to exist before initView, which hands rtcVideo to the view, and
            // before joinRoom, which uses rtcRoom.
            initRtc()
            initStep = INIT_STEP_ENGINE
            // 引擎初始化完成时间
            initStartMs?.let { startMs ->
                startupTrace?.recordStage("rtc_engine_init", startMs)
            }
            initView(activity, rawContainer!!)
            initCloudService()
            // The observers read activityRef and the view, so they are set up after initView.
            setupObservers()
            initStep = 2
            playerListener?.onServiceInit(mapOf(
                "ingestType" to "VolcanoRtc",
                "userId" to phonePlayConfig.mBuilder.userId,
                "roomCode" to rtcSingleRomDto.roomCode
            ))
            // RtcState is filled before the join because reportRtcMonitor reads padCode from it
            // once the first frame arrives. joinRoom sets startMs.
            RtcState.padCode = phonePlayConfig.mBuilder.padCode
            RtcState.sessionId = connectId
            // Joining is the last step. Everything after it is driven by the room and video
            // callbacks.
            joinRoom()
            initStep = 3
        }.onFailure { err ->
            playerListener?.onError(ErrorCode.ERROR_START_GENERAL, err.message ?: "")
            err.printStackTrace()
            Log.e(TAG, "play error msg: ${err.message}")
        }
    }

    private fun initOverTime() {
        ArmLog.i(TAG, "initOverTime")
        // MessageControl gets two functions. The first passes a recycle-time result to the
        // autoRecycleTime callback. The second sends over RTC, to the whole room when userId is
        // blank and as a peer message otherwise: ("", msg) broadcasts, and ("pad1", msg) reaches
        // only pad1.
        MessageControl.init(
            {
                autoRecycleTimeCallback?.onResult(it)
            },
            { userId: String, msg: String ->
                if (userId.isBlank()) {
                    rtcCloudControlManager?.sendRoomMessage(msg)
                } else {
                    rtcCloudControlManager?.sendUserMessage(userId, msg)
                }
            }
        )
    }

    fun recreateScheduledExecutor() {
        executorService?.shutdownNow()  // 强制关闭旧线程池（中断所有任务）
        // One core thread, named through createThread.
        executorService = Executors.newScheduledThreadPool(1) { runnable ->
            createThread(runnable)
        }
    }

    /**
     * These write the shared session settings the helpers read (clipboard, keyboard, idle
     * recycle, location).
     */
    fun initConfig(phonePlayConfig: PhonePlayConfig) {
        ArmLog.d(TAG, "initConfig  phonePlayConfig: $phonePlayConfig")
        // The pad code becomes both the session's target user and the location service name.
        SdkConfig.Session.targetUserId = phonePlayConfig.mBuilder.padCode
        SdkConfig.Session.enableCloudToRealPhone = phonePlayConfig.mBuilder.enableCloudToRealPhone
        SdkConfig.Session.enableRealPhoneToCloud = phonePlayConfig.mBuilder.enableRealPhoneToCloud
        SdkConfig.Settings.localKeyboardEnabled = phonePlayConfig.mBuilder.enableLocalKeyboard
        SdkConfig.Settings.autoRecycleTime = phonePlayConfig.mBuilder.autoRecycleTime
        GalnoLixConfig.locationEnabled = phonePlayConfig.mBuilder.enableLocationService
        GalnoLixConfig.serviceName = phonePlayConfig.mBuilder.padCode
    }

    private fun initRtc() {
        ArmLog.i(TAG, "初始化Rtc")
        // Without a live activity no engine or room is created, and the later rtcVideo and rtcRoom
        // calls in play() do nothing through ?. .
        val activity = activityRef?.get()
        if (activity != null) {
            rtcVideo = RTCVideo.createRTCVideo(
                activity,
                rtcSingleRomDto.appId,
                videoEventHandler,
                null,
                null
            )
            // The arguments follow the same order as in applyVideoEncoderConfig: width 720, height
            // 1280, frame rate 60, then the max and min bitrate values.
            rtcVideo?.setVideoEncoderConfig(
                VideoEncoderConfig(
                    720,
                    1280,
                    60,
                    -1,
                    800
                )
            )
            rtcVideo?.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION)
            // The main room is created from the room code and gets its event handler here, before
            // joinRoom, so the handler is in place when the join result arrives.
            rtcRoom = rtcVideo?.createRTCRoom(rtcSingleRomDto.roomCode)
            rtcRoom?.setRTCRoomEventHandler(roomEventHandler)
            // The manager is created as a VolcanoRtcControl here, so the casts to that type that
            // follow hold while it is set.
            rtcCloudControlManager = VolcanoRtcControl()
            (rtcCloudControlManager as VolcanoRtcControl).setup(
                rtcRoom,
                rtcVideo!!,
                phonePlayConfig!!.mBuilder.userId,
                rtcSingleRomDto.roomCode
            )
            // The initial stream type picks which half of the stream is muted. Values other than
            // these three leave the streams as the engine started them.
            when (phonePlayConfig!!.mBuilder.streamType) {
                "audio" -> {
                    rtcCloudControlManager?.muteVideo(true)
                }
                "video" -> {
                    rtcCloudControlManager?.muteAudio(true)
                }
                "both" -> {
                    rtcCloudControlManager?.resumePlay()
                }
            }
            val audioFormat = AudioFormat(
                AudioSampleRate.AUDIO_SAMPLE_RATE_44100,
                AudioChannel.AUDIO_CHANNEL_STEREO,
                2048
            )
            // Remote audio is delivered as 44.1 kHz stereo frames. Only the remote-user callback
            // is enabled, so the other observer methods stay empty.
            rtcVideo?.enableAudioFrameCallback(
                AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER,
                audioFormat
            )
            rtcVideo?.registerAudioFrameObserver(object : IAudioFrameObserver {
                override fun onRecordAudioFrame(iAudioFrame: IAudioFrame?) {
                }

                override fun onPlaybackAudioFrame(iAudioFrame: IAudioFrame?) {
                }

                // Forwards the remote user's audio data to the stream listener
                override fun onRemoteUserAudioFrame(
                    remoteStreamKey: RemoteStreamKey?,
                    iAudioFrame: IAudioFrame?
                ) {
                    iAudioFrame?.dataBuffer?.let { buffer ->
                        streamListener?.onRemoteAudio(buffer)
                    }
                }

                override fun onMixedAudioFrame(iAudioFrame: IAudioFrame?) {
                }
            })
        }
    }

    fun initView(activity: Activity, container: ViewGroup) {
        ArmLog.d(TAG, "initView")
        // A new CloudControlView is built on each play(). It receives the engine, the activity,
        // the pad user and the room code so it can bind the remote stream itself.
        contextClickListener = CloudControlView(activity)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contextClickListener?.rtcVideo = rtcVideo
        contextClickListener?.setActivity(activity)
        contextClickListener?.setCloudUserAndRoom(PadCodeResolver.resolve(phonePlayConfig), rtcSingleRomDto.roomCode)
        contextClickListener?.setVideoRotationMode(phonePlayConfig!!.mBuilder.videoRotationMode)
        contextClickListener?.setVideoRenderMode(phonePlayConfig!!.mBuilder.videoRenderMode)
        contextClickListener?.createEditView()
        contextClickListener?.registerKeyboardListener()
        // The container is emptied first, so only this view is shown, filling it with MATCH_PARENT
        // in both directions.
        container.removeAllViews()
        container.addView(contextClickListener, layoutParams)
    }

    fun initCloudService() {
        ArmLog.i(TAG, "initCloudService")
        // The matching getters return these helpers as they are; they are created here on each
        // play().
        clipBoardService = ClipBoardService()
        messageChannel = MessageChannelImpl()
        localInputManager = LocalInputImpl()
    }

    fun setupObservers() {
        // On each ON_RESUME, while both the room and the engine exist, a clipboard send is
        // scheduled 2000 ms later on the executor. It is then posted to the main thread, where
        // sendClipboard reads the clipboard through the activity.
        activityRef!!.get()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && rtcRoom != null && rtcVideo != null) {
                ArmLog.d(TAG, "onResumed  发送剪贴板数据")
                // runCatching covers schedule(), which throws RejectedExecutionException on an
                // executor that is already shut down. After stop() the field is null and the call
                // is skipped instead.
                runCatching {
                    executorService?.schedule(
                        {
                            handler.post {
                                sendClipboard()
                            }
                        },
                        2 * 1000.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }.onFailure {
                    ArmLog.e(TAG, "onStateChanged error: ${it.message}")
                }
            }
        })
        // Messages produced by the control view go straight to the pad as commands.
        contextClickListener?.setMessageListener { message ->
            sendCommand(phonePlayConfig!!.mBuilder.padCode, message)
        }
    }

    fun joinRoom() {
        val roomConfig = RTCRoomConfig(
            ChannelProfile.CHANNEL_PROFILE_COMMUNICATION,
            false, true, true
        )
        RtcState.startMs = System.currentTimeMillis()
        // After 5000 ms on the main looper onTimeout only logs that joining is still in progress.
        // It never cancels the join.
        handler.postDelayed(timeoutTask, 5000L)
        startupTrace?.onJoinStart()
        // The user id joins with empty extra info. A null result (no room) or any nonzero code is
        // recorded in the trace and reported as 10001, and the timeout log stays posted either
        // way.
        val result = rtcRoom?.joinRoom(
            rtcSingleRomDto.roomToken,
            UserInfo.create(phonePlayConfig!!.mBuilder.userId, ""),
            roomConfig
        )
        if (result == null || result != 0) {
            startupTrace?.onJoinResult(result ?: -1, null)
            playerListener?.onError(
                10001,
                StringUtils.getString(R.string.JOIN_ROOM_FAILED)
            )
        }
        ArmLog.i(TAG, "加入房间 rRoomCode: ${rtcRoom?.roomId} result: $result")
    }

    private fun onTimeout() {
        ArmLog.i(TAG, "加入房间超时|加入房间进行中")
    }

    // ------------------------------------------------------------------ multi control

    fun createMultiRoom(): RTCRoom? {
        // Without a second room DTO no group room exists, and the caller attaches nothing.
        val roomDto = this.secondRomDto ?: return null
        val rtcVideo = rtcVideo
        val roomId = roomDto.roomCode
        val rTCRoom = rtcVideo?.createRTCRoom(roomId)
        // The pad list is read once, and the handlers below compare pads against this captured
        // list.
        val multiCodes = phonePlayConfig!!.mBuilder.multiPadCodes
        rTCRoom?.setRTCRoomEventHandler(object : IRTCRoomEventHandler() {
            override fun onUserLeave(uid: String, reason: Int) {
                super.onUserLeave(uid, reason)
                // A leaving pad is removed from multiRoomUsers only when multi-control is on and
                // the pad is in the list, so it is announced again if it rejoins.
                if (phonePlayConfig!!.mBuilder.enableMultiControl && multiCodes.isNotEmpty() && uid.isNotEmpty() && multiCodes.contains(
                        uid
                    )
                ) {
                    multiRoomUsers.remove(uid)
                    playerListener?.onMultiCloudPhoneLeave(uid)
                }
            }

            override fun onTokenWillExpire() {
                super.onTokenWillExpire()
                // The group room refreshes its token the same way as the main room, but with its
                // own DTO token and its own room.
                updateRoomToken(roomDto.roomToken, rTCRoom)
            }

            override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
                super.onRoomStateChanged(roomId, uid, state, extraInfo)
                ArmLog.d(
                    TAG,
                    "createMultiRoom onRoomStateChanged roomId: $roomId uid:$uid state:$state extraInfo:$extraInfo"
                )
                // A successful join or rejoin starts from an empty set, so pads already present
                // are announced again as they are seen.
                if (state == -2016 || state == 0) {
                    // 清空已记录的其他进入房间的用户id
                    multiRoomUsers.clear()
                }
            }

            override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
                // 用户加入房间并可见回调
                super.onUserJoined(userInfo, elapsed)
                ArmLog.v(TAG, "createMultiRoom onUserJoined userInfo $userInfo")
                // This callback and a "userjoin" peer message both lead to the same overload, and
                // that overload removes duplicates through multiRoomUsers.
                createMultiRoom(userInfo.uid, multiCodes)
            }

            override fun onUserMessageReceived(uid: String?, message: String) {
                ArmLog.v(TAG, "onUserMessageReceived $uid  message:$message")
                if (!uid.isNullOrBlank() && message.isNotBlank()) {
                    // Only the "userjoin" key is acted on, and the sender uid is the pad being
                    // announced.
                    val dto = GsonUtils.fromJson(message, MessageReceivedDto::class.java)
                    when (dto.key) {
                        //通知加入房间
                        "userjoin" -> {
                            createMultiRoom(uid, multiCodes)
                        }
                    }
                }
            }
        })
        val roomConfig =
            RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, false, true, true)
        val rResult =
            rTCRoom?.joinRoom(roomDto.roomToken, UserInfo.create(phonePlayConfig!!.mBuilder.userId, ""), roomConfig)
        // A failed join is reported as 10004, but the room is still stored and returned, and the
        // caller attaches it.
        if (rResult == null || rResult != 0) {
            playerListener?.onError(
                10004,
                StringUtils.getString(R.string.room_error_connect_join_failed)
            )
        }
        ArmLog.i(TAG, "createMultiRoom 加入房间 rRoomCode: ${rTCRoom?.roomId} result: $rResult")
        multiRoom = rTCRoom
        return rTCRoom
    }

    /**
     * Example with padCodes [A, B]: code C logs and returns. The first B is added,
     * onMultiCloudPhoneJoin(B) is called and B is sent openGroupControl with isOpen true. A second
     * B returns at the add check.
     */
    fun createMultiRoom(code: String, padCodes: List<String>) {
        runCatching {
            // Throws, caught and logged below, if play() has not set phonePlayConfig. Each
            // `return` in this block exits createMultiRoom.
            if (!(phonePlayConfig!!.mBuilder.enableMultiControl) || padCodes.isEmpty()) {
                ArmLog.i(TAG, "未开启群控/群控设备为空")
                return
            }
            if (!padCodes.contains(code)) {
                ArmLog.i(TAG, "当前云机未包含在群控云机")
                return
            }
            // A pad already recorded as joined is not announced again.
            if (!multiRoomUsers.add(code)) return
            playerListener?.onMultiCloudPhoneJoin(code)
            setMultiControl(code, true)
        }.onFailure {
            ArmLog.e(TAG, "createMultiRoom error: ${it.message}")
        }
    }

    fun setMultiControl(padCode: String, isOpen: Boolean) {
        ArmLog.d(TAG, "enableMultiControl  userId:${padCode}  isOpen:${isOpen}")
        // The arguments are serialized to a JSON string first and then embedded, so
        // callVirtualAdbArgs reaches the pad as the string {"isOpen":true} or {"isOpen":false}.
        val params = HashMap<String, Any>()
        params["isOpen"] = isOpen
        val argsMap = GsonUtils.toJson(params)
        val mulDto = SimulationDto(callVirtualAdb = "openGroupControl", callVirtualAdbArgs = argsMap)
        val config = GsonUtils.toJson(mulDto)
        sendCommand(padCode, config)
    }

    fun enableMultiControlPads(padCodes: List<String>) {
        ArmLog.d(TAG, "enableMultiControl")
        // The same openGroupControl call, but its argument is the pad list, e.g.
        // {"pads":["A","B"]}, and it is broadcast to the whole room through sendMessage instead of
        // going to one pad.
        val params = HashMap<String, Any>()
        params["pads"] = padCodes
        val argsMap = GsonUtils.toJson(params)
        val mulDto = SimulationDto(callVirtualAdb = "openGroupControl", callVirtualAdbArgs = argsMap)
        val config = GsonUtils.toJson(mulDto)
        sendMessage(config)
    }

    // ------------------------------------------------------------------ messages

    /** Sends one control message to [padCode] (blank: the whole room) through MessageControl. */
    fun sendCommand(padCode: String?, json: String?) {
        // A null json sends nothing, and a null pad code is turned into a blank one.
        MessageControl.sendMsg(padCode ?: "", json ?: return)
    }

    private fun sendMessage(text: String) {
        // Broadcast form of sendCommand, with a blank pad code.
        MessageControl.sendMsg("", text)
    }

    fun sendPadMessage(padCode: String, message: String) {
        // The same text is sent twice, once addressed to the pad and once to the whole room.
        sendCommand(padCode, message)
        sendMessage(message)
    }

    fun controlCloudStream(isPush: Boolean) {
        ArmLog.i(
            TAG,
            "cloudStreamControl isPush:$isPush"
        )
        // Payload example: isPush = false gives callVirtualAdbArgs
        // {"type":"openAudioAndVideo","isOpen":false}. onUserJoined and resumePlay send true, and
        // pause sends false.
        val argsMap = HashMap<String, Any>()
        argsMap["type"] = "openAudioAndVideo"
        argsMap["isOpen"] = isPush
        val configStr = GsonUtils.toJson(argsMap)
        val config = SimulationDto(
            callVirtualAdb = "eventSdk",
            callVirtualAdbArgs = configStr
        )
        val padCode = PadCodeResolver.resolve(phonePlayConfig)
        val desc = GsonUtils.toJson(config)
        sendPadMessage(padCode, desc)
    }

    fun disposeMessage(msg: String) {
        ArmLog.i(TAG, "disposeMessage")
        // Parsing and dispatch sit inside runCatching, so a malformed message or a bad field is
        // logged and dropped. Keys not listed here are ignored.
        runCatching {
            val dto: MessageReceivedDto = Gson().fromJson(msg, MessageReceivedDto::class.java)
            when (dto.key) {
                "stopflow" -> {
                    // data holds a nested JSON MessageDto. Its code is a string converted with
                    // toInt, and a non-numeric code throws into onFailure.
                    val errorMsg = GsonUtils.fromJson(dto.data, MessageDto::class.java)
                    playerListener?.onError(errorMsg.code.toInt(), errorMsg.msg)
                }

                "inputState", "ime_mode_state" -> {
                    // runCatching is inline, so this return leaves disposeMessage when the
                    // activity is gone.
                    val activity = activityRef!!.get() ?: return
                    val stateMessage = GsonUtils.fromJson(dto.data, KeyBoardMessageDto::class.java)
                    val selfOpen = SdkConfig.Settings.localKeyboardEnabled
                    // KeyboardStateChecker combines the local keyboard setting with the pad's
                    // reported state into one show-or-hide decision, and the view is then updated
                    // on the UI thread.
                    val openState = KeyboardStateChecker.check(selfOpen, stateMessage)
                    ArmLog.i(
                        TAG,
                        "inputState isOpen:${stateMessage.isOpen} imeMode:${stateMessage.imeMode} isHeadlessIme:${stateMessage.isHeadlessIme} localEnabled:${selfOpen} showLocal:${openState}"
                    )
                    activity.runOnUiThread {
                        updateKeyboard(stateMessage, openState)
                    }
                }

                "refreshUiType" -> {
                    // A refresh message resizes the view, then the new size and orientation are
                    // reported to the stream listener.
                    val refreshUiMessage = GsonUtils.fromJson(dto.data, RefreshUiMessageDto::class.java)
                    contextClickListener?.disposeScreenRefresh(refreshUiMessage)
                    streamListener?.onVideoSizeChanged(PadCodeResolver.resolve(phonePlayConfig), refreshUiMessage.width, refreshUiMessage.height)
                    // Portrait is 1 and landscape 0, the screen-orientation values of the play config's rotation.
                    streamListener?.onScreenRotation(if (refreshUiMessage.isVertical) 1 else 0)
                }
            }
        }.onFailure {
            it.printStackTrace()
            ArmLog.e(
                TAG,
                "onRoomMessageReceived error: ${it.message}"
            )
        }
    }

    fun disposeUserMessage(message: String?) {
        ArmLog.d(TAG, "disposeUserMessage")
        // Peer messages from the pad. A try/catch around the whole dispatch logs and drops
        // anything that fails, and each return inside it leaves the method.
        try {
            val dto = GsonUtils.fromJson(message, MessageReceivedDto::class.java)
            when (dto.key) {
                //回调消息
                "callBack" -> {
                    val gson = Gson()
                    // "callBack" messages are parsed in two layers: dto.data is a
                    // CallBackMessageDto, and its own data is a further JSON string decoded by
                    // type.
                    val callBackDto = gson.fromJson(dto.data, CallBackMessageDto::class.java)
                    when (callBackDto.type) {
                        "definition" -> {
                            // A code of 0 reports success with the from and to values; any other
                            // code reports failure.
                            val profileChangeDto =
                                gson.fromJson(callBackDto.data, VideoStreamProfileChangeDto::class.java)
                            streamProfileChangeCallBack?.onVideoStreamProfileChange(
                                profileChangeDto.code == 0,
                                profileChangeDto.from,
                                profileChangeDto.to
                            )
                        }

                        "sentLocalLocation" -> {
                            val locationInfo =
                                gson.fromJson(callBackDto.data, LocationInfo::class.java)
                            locationEventListener?.onSentLocalLocation(locationInfo)

                        }

                        "remoteLocationUpdated" -> {
                            val locationInfo =
                                gson.fromJson(callBackDto.data, LocationInfo::class.java)
                            locationEventListener?.onRemoteLocationUpdated(locationInfo)
                        }

                        "startVideoInjection", "stopVideoInjection" -> {
                            // Start and stop injection share one payload shape, and both end in
                            // onInjectCallBack with the code and content.
                            val injectVideoDto =
                                gson.fromJson(callBackDto.data, InjectVideoDto::class.java)
                            injectVideoListener?.onInjectCallBack(
                                injectVideoDto.code,
                                injectVideoDto.content
                            )
                        }

                        "injectionVideoStats" -> {
                            val injectStatusDto =
                                gson.fromJson(callBackDto.data, InjectVideoStateDto::class.java)
                            // "live" 为 0，其余为 1
                            val status = if (injectStatusDto.status == "live") VideoInjectState.STATE_LIVE else VideoInjectState.STATE_OFFLINE
                            injectVideoListener?.onVideoInjectInfo(status, injectStatusDto.path)
                        }

                        else -> {
                        }
                    }
                }

                //定位控制
                "locationControl" -> {
                    // Location control is handed to the UI thread, where permission requests and
                    // tracking start.
                    activityRef!!.get()?.runOnUiThread {
                        handleLocationControl(dto)
                    }
                }

                //adb 命令执行结果
                "inputAdb" -> {
                    // Result of a command sent by executeAdbCommand.
                    val result = GsonUtils.fromJson(dto.data, ExecuteAdbCommandResultDto::class.java)
                    executeAdbCommandCallback?.onExecuteAdbCommandResult(
                        result.isSuccess, result.content
                    )
                }

                //陀螺仪控制 true 注册 false 解注册
                "sensorControl" -> {
                    // String.toBoolean is true only for "true" in any case. Any other value
                    // unregisters the sensors.
                    val flag = dto.data.toBoolean()
                    // true starts the gravity, accelerometer and gyroscope collectors; false stops
                    // all three.
                    if (flag) {
                        startAccelerometerSensor()
                        startGyroscopeSensor()
                    } else {
                        stopSensors()
                    }
                }

                //视频控制
                "videoControl" -> {
                    // Ignored while the camera is disabled in the builder. An encoder config from
                    // the message is applied first, then video capture starts or stops, and audio
                    // is left as it is.
                    if (!phonePlayConfig!!.mBuilder.enableCamera) return
                    val parseObject = Gson().fromJson(dto.data, MediaControlDto::class.java)
                    applyVideoEncoderConfig(parseObject)
                    isFront = parseObject.isFront
                    if (parseObject.isOpen) {
                        startCaptureVideoAndAudio(isOpenVideo = true, isOpenAudio = false)
                    } else {
                        stopRecord(isVideo = true, isAudio = false)
                    }
                }

                //音频控制
                "audioControl" -> {
                    // Ignored while the microphone is disabled. Otherwise only audio capture
                    // starts or stops.
                    if (!phonePlayConfig!!.mBuilder.enableMic) return
                    val json = dto.data
                    val parseObject = Gson().fromJson(json, MediaControlDto::class.java)
                    isAudioEnabled = parseObject.isOpen
                    if (parseObject.isOpen) {
                        startCaptureVideoAndAudio(isOpenVideo = false, isOpenAudio = true)
                    } else {
                        stopRecord(isVideo = false, isAudio = true)
                    }
                }

                //音视频控制
                "videoAndAudioControl" -> {
                    // Here the builder flags pick which halves start: enableCamera true and
                    // enableMic false starts video only. With both false, the permission list
                    // stays empty and startCaptureVideoAndAudio returns at once. Closing always
                    // stops both.
                    val json = dto.data
                    val parseObject = Gson().fromJson(json, MediaControlDto::class.java)
                    isAudioEnabled = parseObject.isOpen
                    if (parseObject.isOpen) {
                        applyVideoEncoderConfig(parseObject)
                        startCaptureVideoAndAudio(
                            isOpenVideo = phonePlayConfig!!.mBuilder.enableCamera,
                            isOpenAudio = phonePlayConfig!!.mBuilder.enableMic
                        )
                    } else {
                        stopRecord(isVideo = true, isAudio = true)
                    }
                }

                //设备震动通知 flag:true 打开 flag:false 关闭
                "vibratorControl" -> {
                    // Ignored while vibration is disabled. An open request vibrates for
                    // milliSeconds and needs a live activity, and a close request cancels.
                    if (!phonePlayConfig!!.mBuilder.enableVibrator) return
                    val vDto = GsonUtils.fromJson(dto.data, VibrationDto::class.java)
                    if (vDto.isOpen) {
                        val activity = activityRef?.get() ?: return
                        VibrationHelper.vibrate(
                            activity,
                            vDto.milliSeconds
                        )
                    } else {
                        VibrationHelper.cancel()
                    }
                }
            }
        } catch (e: Throwable) {
            ArmLog.e(TAG, "onUserMessageReceived error: ${e.message}")
        }
    }

    /**
     * Runs on the UI thread. IME options and input focus are set on the view even when its
     * EditText is missing; only the show or hide step needs that EditText.
     */
    private fun updateKeyboard(dto: KeyBoardMessageDto, show: Boolean) {
        val listener = contextClickListener ?: return
        listener.setImeOptions(dto.imeOptions)
        listener.setInputFocus(show, dto.imeOptions)
        val et = listener.et ?: return
        if (show) {
            KeyboardUtils.showSoftInput(et)
        } else {
            KeyboardUtils.hideSoftInput(et)
        }
    }

    private fun hideKeyboard() {
        // Hides the soft keyboard of the view's EditText, if there is one.
        contextClickListener?.et?.let { KeyboardUtils.hideSoftInput(it) }
    }

    // Mode 0 starts or stops the remote location here; mode 1 hands the request to the listener.
    private fun handleLocationControl(dto: MessageReceivedDto) {
        if (!phonePlayConfig!!.mBuilder.enableLocationService) {
            return
        }
        ArmLog.i(TAG, "locationControl data " + dto.data)
        // Only data that looks like a JSON object is handled. Blank or other text falls through to
        // the mismatch log.
        if (!dto.data.isBlank() && dto.data.startsWith("{")) {
            val requestDto = GsonUtils.fromJson(dto.data, RequestOptionsDto::class.java)
            // The outer JSON carries its own options as another JSON string, so it is decoded
            // twice.
            val options = GsonUtils.fromJson(requestDto.requestOptions, RequestOptions::class.java)
            val isStart = requestDto.isOpen
            // Location modes other than 0 and 1 do nothing after parsing.
            when (GalnoLixConfig.locationMode) {
                0 -> if (isStart) {
                    startLocation()
                } else {
                    stopLocation()
                }

                1 -> if (isStart) {
                    locationEventListener?.onReceivedRemoteLocationRequest(options!!)
                } else {
                    locationEventListener?.onRemoteLocationRequestEnded()
                }
            }
            return
        }
        ArmLog.i(TAG, "locationControl 数据不匹配")
    }

    fun updateRoomToken(token: String?, room: RTCRoom?) {
        // The HTTP builder needs a live activity; without one the token is not refreshed.
        val activity = activityRef?.get() ?: return
        val request = UpdateTokenApi().setRoomToken(token)
        RtcSessionBuilder(activity).requestApi(request).execute(object : HttpCallback<HttpData<UpdateTokenApi.Bean>> {
            override fun onSuccess(result: HttpData<UpdateTokenApi.Bean>?) {
                // A response without a token leaves the room's token unchanged, and failures are
                // only logged.
                val newToken = result?.data?.token ?: return
                room?.updateToken(newToken)
            }

            override fun onFailure(error: Throwable?) {
                ArmLog.e(TAG, "updateRoomToken error: ${error?.message}")
            }
        })
    }

    fun reportRtcMonitor(result: String?) {
        ArmLog.d(TAG, "toReportRtcMonitor result:${result}")
        // The fields come from RtcState, which play() and joinRoom() fill. joinRoomTime is when
        // the join started and judgeTime is now, so from onFirstRemoteVideoFrameRendered the gap
        // is the time to the first frame. result is "1" there, and null becomes empty.
        val reportRtcMonitorApi = ReportRtcMonitorApi().apply {
            padCode = RtcState.padCode
            joinRoomTime = RtcState.startMs
            judgeTime = System.currentTimeMillis()
            streamType = 1
            this.result = result ?: ""
            requestId = connectId
        }
        // The top activity is used only when it is a FragmentActivity, otherwise null is passed.
        // The response body is ignored, and failures are only logged.
        RtcSessionBuilder(ActivityUtils.getTopActivity() as? FragmentActivity)
            .requestApi(reportRtcMonitorApi)
            .execute(object : HttpCallback<HttpData<Any>> {
                override fun onSuccess(result: HttpData<Any>?) {}

                override fun onFailure(error: Throwable?) {
                    ArmLog.w(TAG, "reportRtcMonitor failed: ${error?.message}")
                }
            })
    }

    private fun reportVolcanoError(message: String) {
        ArmLog.d(TAG, "reportVolcanoErrorLog")
        // Builds an error record for this connection and queues it through PaasRtcTransport with
        // type "2" instead of sending it directly.
        val logErrorInfo = ReportArmRtcErrorDto(
            "VolcanoRtc",
            connectId,
            message,
            "",
            ""
        )
        val volcanoErrorLog = GsonUtils.toJson(logErrorInfo)
        val apiService = ReportLogApi().apply {
            this.padCode = phonePlayConfig?.mBuilder?.padCode ?: ""
            this.errorJson = volcanoErrorLog!!
            this.type = "2"
        }
        PaasRtcTransport.enqueue(apiService)
    }

    fun sendClipboard() {
        ArmLog.d(TAG, "sendClipBoard")
        // Nothing is sent unless clipboard sync is on, the activity is alive and the first clip
        // item has non-blank text. Only that first item is sent.
        if (!SdkConfig.Options.syncClipboard) {
            return
        }
        val activity = activityRef!!.get() ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboard.hasPrimaryClip()) {
            return
        }
        val clipData = clipboard.primaryClip
        val item = clipData?.getItemAt(0)
        if (item?.text.isNullOrBlank()) {
            return
        }
        val text = item!!.text.toString()
        ArmLog.i("发送剪贴板内容: $text")
        // The clipboard text is sent as inputText of a SimulationDto tagged with uuid "clipboard".
        val dto = SimulationDto(
            uuid = "clipboard",
            inputText = text,
        )
        sendCommand(PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto))
    }

    fun sendStickyEvents() {
        ArmLog.d(TAG, "sendStickyEvents")
        // Each builder flag is applied again through its public toggle, so the keyboard event, the
        // sensors, vibration and location follow the stored configuration once more.
        val builder = phonePlayConfig!!.mBuilder
        enableLocalKeyboard(builder.enableLocalKeyboard)
        enableCloudKeyboard(builder.enableCloudKeyboard)
        enableGyroscopeSensor(builder.enableGyroscopeSensor)
        enableVibrator(builder.enableVibrator)
        locationService?.enableLocationService(builder.enableLocationService)
        val mockLatLng = builder.remoteLocationMock
        if (mockLatLng != null) {
            locationService?.remoteLocationMock(mockLatLng.latitude, mockLatLng.longitude)
        }
    }

    // ------------------------------------------------------------------ sensors and location

    //传感器监听
    fun startAccelerometerSensor() {
        ArmLog.i(TAG, "toStartAccelerometerSensor")
        val activity = activityRef?.get() ?: return
        // Gravity and accelerometer events share one layout. A gravity reading (0.1, 9.7, 0.4)
        // becomes {"type":"sdkSensor","sensorType":"gravity","x":0.1,"y":9.7,"z":0.4}, sent as the
        // params string of an eventSdk DTO.
        gravitySensor.start(activity) label@{ event ->
            if (event == null) return@label
            runCatching {
                // The type check keeps events from other sensors out of this map. A failure on one
                // event is logged, and the next event is still handled.
                if (event.sensor.type == Sensor.TYPE_GRAVITY) {
                    paramMap["type"] = "sdkSensor"
                    paramMap["sensorType"] = "gravity"
                    paramMap["x"] = event.values[0]
                    paramMap["y"] = event.values[1]
                    paramMap["z"] = event.values[2]
                    val message = GsonUtils.toJson(paramMap)
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    // params already holds a JSON string, so serialising eventSdk encodes it again
                    // as a quoted string field.
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ArmLog.e(TAG, "startSensor error msg: ${it.message}")
            }
        }
        // Same flow as gravity, with its own map and sensorType "acceleration".
        accelerationSensor.start(activity) { event ->
            if (event == null) return@start
            runCatching {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    accelerationParamMap["type"] = "sdkSensor"
                    accelerationParamMap["sensorType"] = "acceleration"
                    accelerationParamMap["x"] = event.values[0]
                    accelerationParamMap["y"] = event.values[1]
                    accelerationParamMap["z"] = event.values[2]
                    val message = GsonUtils.toJson(accelerationParamMap)
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ArmLog.e(TAG, "startSensor error msg: ${it.message}")
            }
        }
    }

    fun startGyroscopeSensor() {
        ArmLog.i(TAG, "toStartGyroscopeSensor")
        val activity = activityRef?.get() ?: return
        // Angular rates go out as sensorType "gyroscope" in the same eventSdk envelope as the
        // other sensors.
        gyroscopeSensor.start(activity) { event ->
            if (event == null) return@start
            runCatching {
                if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                    // 获取旋转角速度（弧度/秒）
                    gyroscopeParamMap["type"] = "sdkSensor"
                    gyroscopeParamMap["sensorType"] = "gyroscope"
                    gyroscopeParamMap["x"] = event.values[0] // 绕X轴旋转
                    gyroscopeParamMap["y"] = event.values[1] // 绕Y轴旋转
                    gyroscopeParamMap["z"] = event.values[2] // 绕Z轴旋转
                    val message = GsonUtils.toJson(gyroscopeParamMap)
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ArmLog.e(TAG, "startSensor error msg: ${it.message}")
            }
        }
    }

    /**
     * Stops all three collectors; used by sensorControl false and by stopSystemService.
     */
    private fun stopSensors() {
        gravitySensor.stop()
        accelerationSensor.stop()
        gyroscopeSensor.stop()
    }

    fun startLocation() {
        ArmLog.i(TAG, "toStartLocation")
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // When granted, tracking starts at once. Otherwise checkPermissions has already requested
        // the missing permissions, and the start waits under REQUEST_CODE_20 until
        // onRequestPermissionsResult replays it.
        if (checkPermissions(permissions, REQUEST_CODE_20)) {
            startLocationUpdates()
        } else {
            // 权限未授予，存储待执行的操作
            pendingCalls.put(
                REQUEST_CODE_20, Pair(
                    VolcanoCloudControlImpl::startLocationUpdates, arrayOf()
                )
            )
        }
    }

    private fun startLocationUpdates() {
        ArmLog.d(TAG, "startLocation")
        val activity = activityRef?.get() ?: return
        // Each fix is stored as the shared location and, when a location service is set, forwarded
        // to it as the remote mock position.
        LocationTracker.start(activity) { location ->
            GalnoLixConfig.locationInfo = LocationInfo(location.latitude, location.longitude)
            locationService?.remoteLocationMock(location.latitude, location.longitude)
        }
    }

    fun stopLocation() {
        ArmLog.d(TAG, "stopLocation")
        LocationTracker.stop()
    }

    fun stopSystemService() {
        // Shared teardown of location tracking, vibration and all sensors, run by stop() and by
        // the main room's onLeaveRoom.
        ArmLog.d(TAG, "stopSystemService")
        LocationTracker.stop()
        VibrationHelper.cancel()
        stopSensors()
    }

    /** 启动 或 停止 前台服务 */
    fun toggleForegroundService(enable: Boolean) {
        try {
            val activity = activityRef?.get() ?: return
            val context = activity
            // Runs only while the app is in the foreground. The same CursorFactory intent is sent
            // with action "start" or "stop", and any exception is caught and logged.
            if (!AppUtils.isAppForeground()) {
                ArmLog.i(TAG, "当前应用在后台")
                return
            }
            val intent = Intent(context, CursorFactory::class.java)
            if (enable) {
                intent.action = "start"
                context.startService(intent)
                ArmLog.i(TAG, "启动前台服务")
            } else {
                intent.action = "stop"
                context.startService(intent)
                ArmLog.i(TAG, "关闭前台服务")
            }
        } catch (e: Throwable) {
            ArmLog.e(TAG, "error: ${e.message}")
        }
    }

    // ------------------------------------------------------------------ capture and frames

    /** Writes every remote encoded video frame into an .h264 dump file. */
    fun registerRemoteVideoObserver() {
        // Each frame's bytes are appended to one file in the app's filesDir named
        // dump_<millis>.h264, and the file is created on the first frame.
        rtcVideo?.registerRemoteEncodedVideoFrameObserver(object :
            IRemoteEncodedVideoFrameObserver {
            override fun onRemoteEncodedVideoFrame(key: RemoteStreamKey?, encodedVideoFrame: RTCEncodedVideoFrame) {
                if (dumpWriter == null) {
                    val dumpFilePath = activityRef?.get()?.filesDir.toString() + File.separator + "dump_${System.currentTimeMillis()}" + ".h264"
                    dumpWriter = ByteFileWriter(dumpFilePath)
                }
                val bytes = ByteArray(encodedVideoFrame.buffer.capacity())
                encodedVideoFrame.buffer.get(bytes)
                dumpWriter!!.write(bytes)
            }
        })
    }

    /** Keeps the latest decoded frame for a local screenshot. */
    fun onVideoFrame(bytes: ByteArray) {
        // Called by FrameSinkImpl for every frame, so only the latest frame is kept for
        // toScreenShot.
        screenShotData = bytes
    }

    fun toScreenShot() {
        ArmLog.d(TAG, "toScreenShot")
        // With no frame or no size yet, no callback is made, and a failed NV21 conversion also
        // leaves the callback uncalled.
        if (screenShotData == null || videoWidth == null || videoHeight == null) {
            return
        }
        YuvConverter.nv21ToBitmap(screenShotData!!, videoWidth!!, videoHeight!!)
            ?.let { screenShotCallBack?.onScreenShot(it) }
    }

    private fun applyVideoEncoderConfig(dto: MediaControlDto) {
        // The config is applied only when width, height and frame rate are non-null and nonzero
        // and both bitrates are non-null. 1080x1920 at 30 with bitrates set replaces the encoder
        // config, while width 0 keeps the current one; bitrates of 0 pass.
        if (dto.width != null && dto.width != 0 && dto.height != null && dto.height != 0 && dto.frame != null && dto.frame != 0 && dto.maxBit != null && dto.minBit != null) {
            val config = VideoEncoderConfig(
                dto.width, dto.height, dto.frame,
                dto.maxBit, dto.minBit
            )
            ArmLog.v(TAG, "capture captureWidth: " + dto.width)
            ArmLog.v(TAG, "capture captureHeight: " + dto.height)
            rtcVideo?.setVideoEncoderConfig(config)
        }
    }

    fun captureVideoAndAudio(
        isOpenVideo: Boolean, isOpenAudio: Boolean,
        isFront: Boolean
    ) {
        ArmLog.i(
            TAG,
            "captureVideoAndAudio isOpenVideo:${isOpenVideo} isOpenAudio:${isOpenAudio} isFront:${isFront}"
        )
        // Video capture starts, is published, and then the camera is chosen. switchCamera takes
        // isBack, so isFront true passes false and selects the front camera.
        if (isOpenVideo) {
            rtcCloudControlManager?.videoCapture(true)
            rtcCloudControlManager?.publishVideoStream(true)
            rtcCloudControlManager?.switchCamera(!isFront)
        }
        if (isOpenAudio) {
            rtcCloudControlManager?.audioCapture(true)
            rtcCloudControlManager?.publishAudioStream(true)
        }
    }

    /**
     * A null target is reported through onError as ERROR_START_GENERAL and gives false, which lets
     * play() end its setup.
     */
    fun checkNotNullOrReport(target: Any?, msg: String): Boolean {
        if (target == null) {
            playerListener?.onError(ErrorCode.ERROR_START_GENERAL, msg)
            return false
        }
        return true
    }

    fun checkPermissions(permissions: Array<String>, requestCode: Int): Boolean {
        ArmLog.i(TAG, "checkPermission permissions:" + permissions.contentToString())
        // Returns true only when every permission is already granted. Otherwise it requests just
        // the missing ones under requestCode and returns false, and the answer arrives later in
        // onRequestPermissionsResult. With the activity gone it returns false without asking.
        val activity = activityRef!!.get() ?: return false
        val needRequest = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }
        if (needRequest.isEmpty()) {
            return true
        }
        ActivityCompat.requestPermissions(
            activity,
            needRequest.toTypedArray(),
            requestCode
        )
        return false
    }

    private fun handlePermissionResult(requestCode: Int) {
        ArmLog.d(TAG, "reflectPermissionMethod requestCode:${requestCode}")
        // A request code without a stored entry does nothing. The pair is the deferred function
        // and the arguments it was called with.
        val (func, args) = pendingCalls.get(requestCode) ?: return
        // isAccessible allows calling the private startLocationUpdates reference. The receiver
        // goes first: a deferred startCaptureVideoAndAudio with (true, false) becomes call(this,
        // true, false).
        func.isAccessible = true
        if (args.isEmpty()) {
            func.call(this)
        } else {
            func.call(this, *args)
        }
        // The entry is removed after the call, so a later result with the same code does nothing.
        pendingCalls.remove(requestCode)
    }

    // ------------------------------------------------------------------ ICloudControl

    override fun getAutoRecycleTime(): Int = SdkConfig.Settings.autoRecycleTime

    override fun getClipBoardServiceManager(): IClipBoardServiceManager? {
        ArmLog.i(TAG, "getClipBoardServiceManager mClipBoardService:$clipBoardService")
        return clipBoardService
    }

    override fun getLocalInputManager(): ILocalInputManager? {
        ArmLog.i(TAG, "getLocalInputManager mLocalInputManager:$localInputManager")
        return localInputManager
    }

    override fun getLocationServer(): ILocationService? {
        ArmLog.i(TAG, "getLocationServer mLocationService:$locationService")
        return locationService
    }

    override fun getMessageChannel(): IMessageChannel? {
        ArmLog.i(TAG, "getMessageChannel mMessageChannel:$messageChannel")
        return messageChannel
    }

    override fun getStatus(): Int {
        return status
    }

    override fun muteAudio(isMute: Boolean) {
        ArmLog.i(TAG, "muteAudio isMute:$isMute")
        rtcCloudControlManager?.muteAudio(isMute)
        // Map the RTC play state to the stream type name
        phonePlayConfig?.mBuilder?.streamType = streamTypeOf(rtcCloudControlManager?.getState())
    }

    override fun muteVideo(isMute: Boolean) {
        ArmLog.i(TAG, "muteVideo isMute:$isMute")
        rtcCloudControlManager?.muteVideo(isMute)
        phonePlayConfig?.mBuilder?.streamType = streamTypeOf(rtcCloudControlManager?.getState())
    }

    /**
     * Maps the manager's numeric state to the names that streamType and resumePlay use: 6 is
     * "audio", 3 "both", 7 "video", and any other value or null "unknown". getState() = 3 stores
     * "both".
     */
    private fun streamTypeOf(state: Int?): String = when (state) {
        6 -> "audio"
        3 -> "both"
        7 -> "video"
        else -> "unknown"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        runCatching {
            // An empty result, which Android delivers when the request is interrupted, does
            // nothing.
            if (grantResults.isEmpty()) return@runCatching
            if (grantResults.size == 1) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return@runCatching
                }
                handlePermissionResult(requestCode)
            }
            // With several permissions, every entry must be granted: [GRANTED, GRANTED] replays
            // the deferred call, while [GRANTED, DENIED] leaves it waiting in pendingCalls.
            if (grantResults.size > 1) {
                val hasPermissions = !grantResults.any {
                    it == PackageManager.PERMISSION_DENIED
                }
                if (hasPermissions) {
                    handlePermissionResult(requestCode)
                }
            }
        }.onFailure {
            ArmLog.e(TAG, "error: ${it.message}")
        }
    }

    override fun pause() {
        ArmLog.i(TAG, "pause")
        // The pad is told to stop pushing before local playback pauses. The stream listener is
        // then told, and status becomes the stopped state.
        controlCloudStream(false)
        rtcCloudControlManager?.pause()
        streamListener?.onStreamPaused()
        status = CloudPhoneState.STATE_STOP
    }

    override fun resumePlay() {
        ArmLog.d(TAG, "resumePlay")
        controlCloudStream(true)
        // Restores the stored stream type: "audio" unmutes audio, "video" unmutes video, "both"
        // resumes everything, and "unknown" keeps the stream paused. Other values change nothing,
        // but status is set to running in every case.
        when (phonePlayConfig?.mBuilder?.streamType) {
            "audio" -> {
                rtcCloudControlManager?.muteAudio(false)
            }

            "video" -> {
                rtcCloudControlManager?.muteVideo(false)
            }

            "both" -> {
                rtcCloudControlManager?.resumePlay()
            }

            "unknown" -> {
                rtcCloudControlManager?.pause()
            }
        }
        status = CloudPhoneState.STATE_RUN
    }

    override fun rotate(rotationType: Int) {
        ArmLog.i(TAG, "rotate rotationType:$rotationType")
        contextClickListener?.setScreenOrientation(rotationType)
    }

    override fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback) {
        ArmLog.i(TAG, "setAutoRecycleTimeCallback autoRecycleTimeCallback:$autoRecycleTimeCallback")
        this.autoRecycleTimeCallback = autoRecycleTimeCallback
    }

    override fun setExecuteAdbCommandCallback(iExecuteAdbCommandCallback: IExecuteAdbCommandCallback) {
        this.executeAdbCommandCallback = iExecuteAdbCommandCallback
    }

    override fun setInjectVideoListener(iInjectVideoListener: IInjectVideoListener) {
        this.injectVideoListener = iInjectVideoListener
    }

    override fun setLocationEventListener(locationEventListener: LocationEventListener) {
        ArmLog.i(TAG, "setLocationEventListener locationEventListener:$locationEventListener")
        this.locationEventListener = locationEventListener
    }

    override fun setPlayListener(playerListener: IPlayerListener) {
        ArmLog.i(TAG, "setPlayListener playerListener:$playerListener")
        // Replaces the listener given to play(), and all later events go to the new one.
        this.playerListener = playerListener
    }

    override fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        ArmLog.i(TAG, "setScreenShotCallBack screenShotCallBack:$screenShotCallBack")
        this.screenShotCallBack = screenShotCallBack
    }

    override fun setStreamListener(streamListener: IStreamListener) {
        ArmLog.i(TAG, "setStreamListener streamListener:$streamListener")
        this.streamListener = streamListener
    }

    override fun setStreamProfileChangeCallBack(streamProfileChangeCallBack: StreamProfileChangeCallBack) {
        ArmLog.i(TAG, "setStreamProfileChangeCallBack streamProfileChangeCallBack:$streamProfileChangeCallBack")
        this.streamProfileChangeCallBack = streamProfileChangeCallBack
    }

    override fun startCaptureVideoAndAudio(isOpenVideo: Boolean, isOpenAudio: Boolean) {
        ArmLog.i(TAG, "startCaptureVideoAndAudio isOpenVideo:$isOpenVideo isOpenAudio:$isOpenAudio isFront:$isFront")
        val permissions: ArrayList<String> = arrayListOf()
        // Choice of request code: both kinds together use AUDIO_AND_VIDEO_REQUEST_CODE, and one
        // kind alone uses its own code. Video only asks for CAMERA under VIDEO_REQUEST_CODE.
        var mathRequestCode = AUDIO_AND_VIDEO_REQUEST_CODE
        if (isOpenVideo && isOpenAudio) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.RECORD_AUDIO)
        } else {
            if (isOpenVideo) {
                permissions.add(Manifest.permission.CAMERA)
                mathRequestCode = VIDEO_REQUEST_CODE
            }
            if (isOpenAudio) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
                mathRequestCode = AUDIO_REQUEST_CODE
            }
        }
        if (permissions.isEmpty()) return
        // With permissions missing, this same call is stored with its two flags under the request
        // code. A later grant replays it, and it then passes the check.
        if (!checkPermissions(permissions.toTypedArray(), requestCode = mathRequestCode)) {
            pendingCalls.put(mathRequestCode, VolcanoCloudControlImpl::startCaptureVideoAndAudio to arrayOf<Any>(isOpenVideo, isOpenAudio))
            return
        }
        captureVideoAndAudio(isOpenVideo, isOpenAudio, isFront)
    }

    override fun stopRecord(isVideo: Boolean, isAudio: Boolean) {
        ArmLog.i(TAG, "stopRecord")
        // For each kind selected, capture and publishing are turned off; a kind not selected keeps
        // running.
        if (isVideo) {
            rtcCloudControlManager?.videoCapture(false)
            rtcCloudControlManager?.publishVideoStream(false)
        }
        if (isAudio) {
            rtcCloudControlManager?.audioCapture(false)
            rtcCloudControlManager?.publishAudioStream(false)
        }
    }

    override fun streamType(type: String) {
        ArmLog.i(TAG, "streamType type:$type")
        // The type is stored first so that resumePlay can restore it after a pause.
        phonePlayConfig?.mBuilder?.streamType = type
        when (type) {
            "audio" -> {
                rtcCloudControlManager?.muteVideo(true)
            }

            "video" -> {
                rtcCloudControlManager?.muteAudio(true)
            }

            "both" -> {
                rtcCloudControlManager?.resumePlay()
            }

            "unknown" -> {
                rtcCloudControlManager?.pause()
            }
        }
    }

    override fun switchCamera(isBack: Boolean) {
        ArmLog.i(TAG, "switchCamera isBack:$isBack")
        rtcCloudControlManager?.switchCamera(isBack)
    }

    override fun screenShot(screenShotType: Int) {
        ArmLog.d(TAG, "screenShot screenShotType:$screenShotType")
        // Type 0 only drops the cached frame. Type 1 sends the pad a localScreenshot event and
        // then converts the locally cached frame at once. Other types do nothing.
        when (screenShotType) {
            0 -> screenShotData = null
            1 -> {
                val eventSdkMap = HashMap<String, Any>()
                eventSdkMap["type"] = "localScreenshot"
                val eventSdk = GsonUtils.toJson(eventSdkMap)
                val dto = SimulationDto(
                    touchType = "eventSdk",
                    eventSdk = eventSdk
                )
                sendCommand(
                    padCode = PadCodeResolver.resolve(phonePlayConfig),
                    json = GsonUtils.toJson(dto)
                )
                toScreenShot()
            }
        }
    }

    override fun sendInputText(inputTxt: String) {
        ArmLog.d(TAG, "sendInputText inputTxt:$inputTxt")
        // Text input payload: touchType "input" with action 1, keyCode 1 and the text itself.
        val dto = SimulationDto(
            action = 1,
            keyCode = 1,
            touchType = "input",
            text = inputTxt
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    override fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        ArmLog.d(TAG, "sendKeyEvent systemKeyStrokeEnum:$systemKeyStrokeEnum")
        val keyCode = systemKeyStrokeEnum.keyCode
        // Keystroke payload: action 0 with the enum's key code.
        val dto = SimulationDto(
            action = 0,
            keyCode = keyCode,
            touchType = "keystroke"
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    override fun setLocationServiceMode(mode: Int) {
        ArmLog.d(TAG, "setLocationServiceMode mode:$mode")
        // The mode is stored for handleLocationControl. Mode 1 starts local tracking at once and
        // mode 0 stops it; other values are only stored.
        GalnoLixConfig.locationMode = mode
        when (mode) {
            1 -> {
                startLocation()
            }

            0 -> {
                stopLocation()
            }
        }
    }

    override fun setVideoRotationMode(mode: Int) {
        ArmLog.d(TAG, "setVideoRotationMode mode:$mode")
        // The builder keeps the mode and the view applies it at once.
        phonePlayConfig?.mBuilder?.videoRotationMode = mode
        contextClickListener?.setVideoRotationMode(mode)
    }

    override fun startInjectVideoStream(url: String, isLoop: Boolean, fileName: String?) {
        ArmLog.i(
            TAG,
            "startInjectVideoStream  url:$url  isLoop:$isLoop  fileName:$fileName"
        )
        val eventSdkMap = HashMap<String, Any>()
        eventSdkMap["type"] = "startVideoInjection"
        eventSdkMap["fileUrl"] = url
        eventSdkMap["isLoop"] = isLoop
        // A null or blank file name is sent as an empty string. The pad answers with a
        // "startVideoInjection" callback.
        val name = if (fileName.isNullOrBlank()) {
            ""
        } else {
            fileName
        }
        eventSdkMap["fileName"] = name
        val eventSdk = GsonUtils.toJson(eventSdkMap)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = eventSdk
        )
        sendCommand(
            PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto)
        )
    }

    override fun stopInjectVideoStream() {
        ArmLog.i(TAG, "stopInjectVideoStream")
        val eventSdkMap = HashMap<String, Any>()
        eventSdkMap["type"] = "stopVideoInjection"
        val eventSdk = GsonUtils.toJson(eventSdkMap)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = eventSdk
        )
        sendCommand(
            PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto)
        )
    }

    override fun getVideoInjectState() {
        ArmLog.d(TAG, "getVideoInjectState")
        val argsMap = HashMap<String, Any>()
        // The answer arrives as an "injectionVideoStats" callback and is reported through
        // onVideoInjectInfo.
        argsMap["type"] = "injectionVideoStats"
        val configStr = GsonUtils.toJson(argsMap)
        val config = SimulationDto(
            callVirtualAdb = "eventSdk",
            callVirtualAdbArgs = configStr
        )
        val padCode = PadCodeResolver.resolve(phonePlayConfig)
        val desc = GsonUtils.toJson(config)
        sendCommand(padCode, desc)
    }

    override fun updateVideoRenderMode(renderMode: Int) {
        ArmLog.d(TAG, "updateVideoRenderMode renderMode:" + renderMode)
        phonePlayConfig?.mBuilder?.videoRenderMode = renderMode
        contextClickListener?.setVideoRenderMode(renderMode)
    }

    override fun videoStreamProfileId(
        definitionId: Int,
        frameRateId: Int,
        bitrateId: Int
    ) {
        ArmLog.d(
            TAG,
            "videoStreamProfileId definition:" + definitionId + " frameRateId:" + frameRateId + " bitrateId:" + bitrateId
        )
        // The builder's profile is replaced before the request is sent, and onPlaySuccess and the
        // remote view sizing read it later. The pad reports the outcome in a "definition"
        // callback.
        phonePlayConfig?.mBuilder?.videoStreamProfileDto = VideoStreamProfileDto(
            definitionId,
            frameRateId,
            bitrateId
        )
        val map = HashMap<String, Any>()
        map["type"] = "definitionUpdata"
        map["definitionId"] = definitionId
        map["framerateId"] = frameRateId
        map["bitrateId"] = bitrateId
        val json = GsonUtils.toJson(map)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = json
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    override fun videoStreamProfileId(videoDefinitionEnum: VideoDefinitionEnum) {
        ArmLog.d(TAG, "videoStreamProfileId $videoDefinitionEnum")
        videoStreamProfileId(
            videoDefinitionEnum.definition,
            videoDefinitionEnum.frameRate,
            videoDefinitionEnum.bitrate
        )
    }

    override fun autoRecycleTime(recycleTime: Int) {
        ArmLog.d(TAG, "autoRecycleTime recycleTime:$recycleTime")
        // Updates the shared setting that getAutoRecycleTime reads and passes the new time to
        // MessageControl.
        SdkConfig.Settings.autoRecycleTime = recycleTime
        MessageControl.setType(recycleTime)
    }

    override fun enableAccelerometerSensor(enable: Boolean) {
        ArmLog.d(TAG, "enableAccelerometerSensor enable:$enable")
        phonePlayConfig?.mBuilder?.enableAccelerometerSensor = enable
        // Disabling stops the gravity and accelerometer collectors only; the gyroscope keeps
        // running.
        if (enable) {
            startAccelerometerSensor()
        } else {
            gravitySensor.stop()
            accelerationSensor.stop()
        }
    }

    override fun enableCamera(isEnable: Boolean) {
        ArmLog.d(TAG, "enableCamera isEnable:$isEnable")
        phonePlayConfig?.mBuilder?.enableCamera = isEnable
    }

    override fun enableCloudKeyboard(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableCloudKeyboard = enable
        // KeyboardMessageBuilder builds the JSON sent to the pad for this flag.
        val event = KeyboardMessageBuilder.build(enable)
        sendCommand(PadCodeResolver.resolve(phonePlayConfig), event)
    }

    override fun enableGyroscopeSensor(enable: Boolean) {
        ArmLog.d(TAG, "enableGyroscopeSensor enable:$enable")
        phonePlayConfig?.mBuilder?.enableGyroscopeSensor = enable
        if (enable) {
            startGyroscopeSensor()
        } else {
            gyroscopeSensor.stop()
        }
    }

    override fun enableLocalKeyboard(enable: Boolean) {
        ArmLog.d(TAG, "enableLocalKeyboard enable:$enable")
        SdkConfig.Settings.localKeyboardEnabled = enable
        if (!enable) {
            // The local keyboard is torn down on the UI thread. Enabling only sets the flag. If
            // the activity is gone, nothing runs.
            activityRef?.get()?.runOnUiThread {
                hideKeyboard()
            }
        }
    }

    override fun enableMic(isEnable: Boolean) {
        ArmLog.d(TAG, "enableMic isEnable:$isEnable")
        phonePlayConfig?.mBuilder?.enableMic = isEnable
    }

    override fun enableVibrator(enable: Boolean) {
        ArmLog.d(TAG, "enableVibrator enableVibrator:$enable")
        phonePlayConfig?.mBuilder?.enableVibrator = enable
        // Disabling also cancels a vibration in progress, and later vibratorControl messages are
        // ignored while the flag is off.
        if (!enable) {
            VibrationHelper.cancel()
        }
    }

    override fun executeAdbCommand(command: String) {
        ArmLog.d(TAG, "executeAdbCommand cmd:$command")
        // The payload is {"type":"inputAdb","content":command}, serialized into inputJsonStr.
        val inputEvent: MutableMap<String, Any> = HashMap()
        inputEvent["type"] = "inputAdb"
        inputEvent["content"] = command
        val dto = SimulationDto(
            uuid = "eventSdk",
            inputJsonStr = GsonUtils.toJson(inputEvent)!!,
        )
        sendCommand(PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto))
    }

    /**
     * Marks the startup trace finished before the connections below are torn down.
     */
    override fun stop() {
        startupTrace?.finish()
        ArmLog.d(
            TAG,
            "stop engineState: ${GalnoLixEngine.engineState}  isShowFirstFrame:${isFirstFrameEnd}"
        )
        // Message handling is released first, then the join-timeout log, local services, the RTC
        // manager and the executor are stopped, and status becomes stopped.
        MessageControl.release()
        handler.removeCallbacks(timeoutTask)
        stopSystemService()
        rtcCloudControlManager?.stop()
        rtcCloudControlManager = null
        executorService?.shutdownNow()
        executorService = null
        status = CloudPhoneState.STATE_STOP
        val activity = activityRef?.get()
        // The UI cleanup and the listener release run only while the activity is still alive.
        if (activity != null) {
            activity.window?.let {
                KeyboardUtils.hideSoftInput(it)
            }
            // The view is released, removed from whatever parent holds it, and then dropped.
            contextClickListener?.release()
            (contextClickListener?.parent as? ViewGroup)?.removeView(contextClickListener)
            contextClickListener = null
        }
    }

    /**
     * Frame sink given to the engine. It holds the control only weakly, so it does not keep the
     * control alive, and frames are dropped once the control has been collected.
     */
    class FrameSinkImpl(@JvmField val controlRef: WeakReference<ICloudControl>) : VideoFrameSink() {
        override fun onYuvFrame(yuvData: ByteArray, width: Int, height: Int) {
            val control = controlRef.get()
            // The frame is forwarded before the size fields are updated.
            if (control is VolcanoCloudControlImpl) {
                control.onVideoFrame(yuvData)
                control.videoWidth = width
                control.videoHeight = height
            }
        }
    }
}
