package com.belbelio.armcloudsdk.control

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.def.CallBackMessageType
import com.belbelio.armcloudsdk.def.CloudPhoneState
import com.belbelio.armcloudsdk.def.MessageReceivedType
import com.belbelio.armcloudsdk.def.VideoInjectState
import com.belbelio.armcloudsdk.dto.CallBackMessageDto
import com.belbelio.armcloudsdk.dto.ExecuteAdbCommandResultDto
import com.belbelio.armcloudsdk.dto.InjectVideoDto
import com.belbelio.armcloudsdk.dto.InjectVideoStateDto
import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto
import com.belbelio.armcloudsdk.dto.MessageDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileChangeDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IRoomEvent
import com.galnolix.lib_rtc.external.IVideo
import com.galnolix.lib_rtc.external.IVideoEvent
import com.galnolix.lib_rtc.external.RtcVideoEngine
import com.galnolix.lib_rtc.socket.dtos.User
import com.galnolix.sdk.core.ClipBoardService
import com.galnolix.sdk.core.KeyboardMessageBuilder
import com.galnolix.sdk.core.LocalInputImpl
import com.galnolix.sdk.core.RtcControlImpl
import com.galnolix.sdk.u406u4c0u4cf.ArmRtcControlView
import com.galnolix.sdk.u406u4c0u4cf.MessageChannelImpl
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace
import com.galnolix.sdk.u406u4c0u4cf.YuvConverter
import com.galnolix.sdk.utils.ArmLog
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

/**
 * The ArmRtc cloud-phone player: the SDK's own WebRTC client ([IVideo] from [RtcVideoEngine]).
 * It creates the room from [serviceConfig] (signalling server, STUN/TURN, room token), shows the
 * remote stream in an [ArmRtcControlView] render view put into the config's container, and sends the
 * control messages ([SimulationDto] JSON) as room messages through [RtcControlImpl]; the cloud's
 * messages ([MessageReceivedDto]) come back as room events. [roomConfig], when given, is the
 * multi-control room joined as well.
 *
 * (control/GalnoLixControlImpl.kt holds a class of the same name from another SDK version,
 * built against an API this SDK does not have; it stays out of the build.)
 */
class GalnoLixControlImpl(
    private val serviceConfig: ServiceConfig,
    private val connectId: String,
    private val token: String,
    private val videoCodec: String,
    private val roomConfig: RoomConfig?,
) : ICloudControl {

    companion object {
        private const val TAG = "GalnoLixControlImpl"
        private const val AUDIO_AND_VIDEO_REQUEST_CODE = 0x23
        private const val VIDEO_REQUEST_CODE = 0x21
        private const val AUDIO_REQUEST_CODE = 0x22
    }

    var startupTrace: RtcStartupTrace? = null

    private val handler = Handler(Looper.getMainLooper())
    private val rtcControl = RtcControlImpl()
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var phonePlayConfig: PhonePlayConfig? = null
    private var playerListener: IPlayerListener? = null
    private var streamListener: IStreamListener? = null
    private var streamProfileChangeCallBack: StreamProfileChangeCallBack? = null
    private var executeAdbCommandCallback: IExecuteAdbCommandCallback? = null
    private var autoRecycleTimeCallback: SetAutoRecycleTimeCallback? = null
    private var screenShotCallBack: ScreenShotCallBack? = null
    private var locationEventListener: LocationEventListener? = null
    private var injectVideoListener: IInjectVideoListener? = null

    private var video: IVideo? = null
    private var room: IRoom? = null
    private var multiRoom: IRoom? = null
    private var renderView: ArmRtcControlView? = null
    private var clipBoardService: ClipBoardService? = null
    private var messageChannel: IMessageChannel? = null
    private val localInputManager: ILocalInputManager = LocalInputImpl()

    private var status = CloudPhoneState.STATE_UN_INIT
    private var stopped = false
    private var firstFrameShown = false
    private var pendingCapture: Pair<Boolean, Boolean>? = null
    private var lastFrame: Triple<ByteArray, Int, Int>? = null

    private val padCode: String
        get() = phonePlayConfig?.mBuilder?.padCode.orEmpty()

    private val videoEvent = object : IVideoEvent {
        override fun onError(code: Int, msg: String) {
            onMain { playerListener?.onError(code, msg) }
        }

        override fun onConnectionChange(connectState: Int) {
            onMain {
                if (connectState == 3) startupTrace?.onJoinResult(0, null)
                streamListener?.onStreamConnectionStateChanged(connectState, 0)
            }
        }

        override fun onFirstRemoteVideoFrameDecoded() {
            onMain {
                if (firstFrameShown) return@onMain
                firstFrameShown = true
                status = CloudPhoneState.STATE_RUN
                startupTrace?.onFirstFrame()
                val profile = phonePlayConfig!!.mBuilder.videoStreamProfileDto
                streamListener?.onFirstRemoteVideoFrame(padCode, profile.width(), profile.height())
                playerListener?.onPlaySuccess(profile.toProfile())
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            onMain { playerListener?.onNetworkChanged(type) }
        }

        override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
            onMain { streamListener?.onVideoSizeChanged(padCode, width, height) }
        }

        override fun onRTCStatsReport(membersType: String, members: MutableMap<String, Any?>) {
        }

        override fun onUserPublishStream(byteBuffer: ByteBuffer, width: Int, height: Int) {
            val bytes = ByteArray(byteBuffer.remaining())
            byteBuffer.duplicate().get(bytes)
            lastFrame = Triple(bytes, width, height)
        }

        override fun onNetworkQuality(rtt: Int) {
            onMain { playerListener?.networkQualityRtt(rtt) }
        }

        override fun onDataChannelState(dataChannelState: Int) {
            ArmLog.i(TAG, "data channel state $dataChannelState")
        }
    }

    private val roomEvent = object : IRoomEvent {
        override fun onJoinRoomSuccess(fromID: String?, users: MutableList<User>) {
            onMain {
                ArmLog.i(TAG, "joined room as $fromID with ${users.size} users")
                GalnoLixEngine.engineState = 2
            }
        }

        override fun onUserJoin(roomId: String?, fromID: String?) {
            onMain {
                val builder = phonePlayConfig?.mBuilder ?: return@onMain
                if (fromID != null && fromID != padCode && builder.enableMultiControl && builder.multiPadCodes.contains(fromID)) {
                    playerListener?.onMultiCloudPhoneJoin(fromID)
                }
            }
        }

        override fun onUserLeave(userId: String?) {
            onMain {
                val builder = phonePlayConfig?.mBuilder ?: return@onMain
                if (userId == padCode) {
                    stop()
                } else if (userId != null && builder.multiPadCodes.contains(userId)) {
                    playerListener?.onMultiCloudPhoneLeave(userId)
                }
            }
        }

        override fun onRoomMessageReceived(message: String) {
            onMain { onCloudMessage(message) }
        }

        override fun onUserMessageReceived(uid: String?, message: String) {
            onMain { onCloudMessage(message) }
        }

        override fun destroy(msgStr: String?) {
            ArmLog.i(TAG, "room report: $msgStr")
        }
    }

    private fun onMain(action: () -> Unit) {
        handler.post { if (!stopped) action() }
    }

    override fun play(phonePlayConfig: PhonePlayConfig, playListener: IPlayerListener?) {
        this.phonePlayConfig = phonePlayConfig
        this.playerListener = playListener
        val builder = phonePlayConfig.mBuilder
        streamListener = builder.mStreamListener
        val activity = builder.context?.get()
        if (activity == null) {
            playListener?.onError(10002, StringUtils.getString(R.string.activity_not_found))
            return
        }
        val container = builder.container
        if (container == null) {
            playListener?.onError(10002, StringUtils.getString(R.string.container_not_found))
            return
        }
        activityRef = WeakReference(activity)
        SdkConfig.Session.targetUserId = builder.padCode
        SdkConfig.Session.enableCloudToRealPhone = builder.enableCloudToRealPhone
        SdkConfig.Session.enableRealPhoneToCloud = builder.enableRealPhoneToCloud
        SdkConfig.Settings.localKeyboardEnabled = builder.enableLocalKeyboard
        SdkConfig.Settings.autoRecycleTime = builder.autoRecycleTime
        GalnoLixConfig.serviceName = builder.padCode

        MessageControl.init(
            { time -> autoRecycleTimeCallback?.onResult(time) },
            { userId, msg -> if (userId.isBlank()) rtcControl.sendRoomMessage(msg) else rtcControl.sendUserMessage(userId, msg) }
        )
        clipBoardService = ClipBoardService()
        messageChannel = MessageChannelImpl()

        startupTrace?.setIdentity("ArmRtc", builder.padCode, builder.userId, "")
        val rtcVideo = RtcVideoEngine.createRtcVideo(activity.application, false)
        video = rtcVideo
        rtcVideo.setVideoEvent(videoEvent)
        rtcVideo.setVideoCodeType(videoCodec)
        startupTrace?.onJoinStart()
        val rtcRoom = rtcVideo.createRoom(serviceConfig)
        rtcRoom.setRoomEvent(roomEvent)
        room = rtcRoom
        rtcControl.setup(rtcRoom, rtcVideo, builder.padCode, builder.userId)
        roomConfig?.let { config ->
            multiRoom = rtcVideo.createMultiControlRoom(config).also {
                it.setRoomEvent(roomEvent)
                rtcControl.attachRtcRoom(it)
            }
        }

        renderView = ArmRtcControlView(activity).apply {
            setActivity(activity)
            setVideoPlayer(rtcVideo)
            setRoomInfo(builder.padCode, connectId)
            setVideoRenderMode(builder.videoRenderMode)
            setVideoRotationMode(builder.videoRotationMode)
            setMessageListener { MessageControl.sendMsg(msg = it) }
            attachKeyboardListener()
        }
        container.removeAllViews()
        container.addView(
            renderView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val profile = builder.videoStreamProfileDto
        renderView?.postRemoteView(profile.width(), profile.height(), false)
        playerListener?.onServiceInit(
            mapOf(
                "ingestType" to "ArmRtc",
                "userId" to builder.userId,
                "roomCode" to connectId,
            )
        )
        status = CloudPhoneState.STATE_INIT_SUCCESS
        rtcVideo.connectPeer()
    }

    /** A message from the cloud phone. */
    private fun onCloudMessage(text: String) {
        MessageControl.postPrimary(padCode, text)
        val dto = runCatching { GsonUtils.fromJson(text, MessageReceivedDto::class.java) }.getOrNull() ?: return
        runCatching { when (dto.key) {
            MessageReceivedType.TYPE_REFRESH_UI_TYPE -> {
                val ui = GsonUtils.fromJson(dto.data, RefreshUiMessageDto::class.java)
                renderView?.handleRefreshMessage(ui)
                streamListener?.onVideoSizeChanged(padCode, ui.width, ui.height)
                streamListener?.onScreenRotation(if (ui.isVertical) 1 else 0)
            }
            MessageReceivedType.TYPE_INPUT_STATE, MessageReceivedType.TYPE_IME_MODE_STATE -> {
                val keyboard = GsonUtils.fromJson(dto.data, KeyBoardMessageDto::class.java)
                renderView?.setImeOptions(keyboard.imeOptions)
                renderView?.updateInputFocus(keyboard.isOpen && SdkConfig.Settings.localKeyboardEnabled, keyboard.imeOptions)
            }
            MessageReceivedType.TYPE_STOP_FLOW -> {
                val message = GsonUtils.fromJson(dto.data, MessageDto::class.java)
                playerListener?.onError(message.code.toIntOrNull() ?: 10001, message.msg)
            }
            MessageReceivedType.TYPE_INPUT_ADB -> {
                val result = GsonUtils.fromJson(dto.data, ExecuteAdbCommandResultDto::class.java)
                executeAdbCommandCallback?.onExecuteAdbCommandResult(result.isSuccess, result.content)
            }
            MessageReceivedType.TYPE_CALL_BACK -> {
                val callBack = GsonUtils.fromJson(dto.data, CallBackMessageDto::class.java)
                when (callBack.type) {
                    CallBackMessageType.TYPE_DEFINITION -> {
                        val change = GsonUtils.fromJson(callBack.data, VideoStreamProfileChangeDto::class.java)
                        streamProfileChangeCallBack?.onVideoStreamProfileChange(change.code == 0, change.from, change.to)
                    }
                    CallBackMessageType.TYPE_START_VIDEO_INJECTION, CallBackMessageType.TYPE_STOP_VIDEO_INJECTION -> {
                        val inject = GsonUtils.fromJson(callBack.data, InjectVideoDto::class.java)
                        injectVideoListener?.onInjectCallBack(inject.code, inject.content)
                    }
                    CallBackMessageType.TYPE_INJECTION_VIDEO_STATS -> {
                        val state = GsonUtils.fromJson(callBack.data, InjectVideoStateDto::class.java)
                        injectVideoListener?.onVideoInjectInfo(if (state.status == "live") VideoInjectState.STATE_LIVE else VideoInjectState.STATE_OFFLINE, state.path)
                    }
                }
            }
        } }.onFailure { ArmLog.i(TAG, "cloud message not handled: ${it.message}") }
    }

    private fun sendCommand(dto: SimulationDto) {
        MessageControl.sendMsg(msg = GsonUtils.toJson(dto))
    }

    private fun sendEventSdk(event: Map<String, Any?>) {
        sendCommand(SimulationDto(touchType = "eventSdk", eventSdk = GsonUtils.toJson(event)))
    }

    override fun getStatus(): Int = status

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val capture = pendingCapture ?: return
        if (requestCode != AUDIO_AND_VIDEO_REQUEST_CODE && requestCode != VIDEO_REQUEST_CODE && requestCode != AUDIO_REQUEST_CODE) return
        pendingCapture = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startCaptureVideoAndAudio(capture.first, capture.second)
        }
    }

    override fun setPlayListener(playerListener: IPlayerListener) {
        this.playerListener = playerListener
    }

    override fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback) {
        this.autoRecycleTimeCallback = autoRecycleTimeCallback
    }

    override fun resumePlay() {
        rtcControl.resumePlay()
        if (status == CloudPhoneState.STATE_STOP) status = CloudPhoneState.STATE_RUN
    }

    override fun pause() {
        rtcControl.pause()
        streamListener?.onStreamPaused()
        status = CloudPhoneState.STATE_STOP
    }

    override fun stop() {
        if (stopped) return
        stopped = true
        status = CloudPhoneState.STATE_STOP
        startupTrace?.finish()
        MessageControl.release()
        rtcControl.stop()
        room?.destroy()
        multiRoom?.destroy()
        room = null
        multiRoom = null
        renderView?.clearListeners()
        (renderView?.parent as? ViewGroup)?.removeView(renderView)
        renderView = null
        video?.destroy()
        video = null
        activityRef = null
    }

    override fun setStreamListener(streamListener: IStreamListener) {
        this.streamListener = streamListener
    }

    override fun switchCamera(isBack: Boolean) {
        rtcControl.switchCamera(isBack)
    }

    override fun enableCamera(isEnable: Boolean) {
        phonePlayConfig?.mBuilder?.enableCamera = isEnable
        if (!isEnable) stopRecord(isStopVideo = true, isStopAudio = false)
    }

    override fun enableMic(isEnable: Boolean) {
        phonePlayConfig?.mBuilder?.enableMic = isEnable
        if (!isEnable) stopRecord(isStopVideo = false, isStopAudio = true)
    }

    override fun setVideoRotationMode(mode: Int) {
        phonePlayConfig?.mBuilder?.videoRotationMode = mode
        renderView?.setVideoRotationMode(mode)
    }

    override fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        this.screenShotCallBack = screenShotCallBack
    }

    override fun setStreamProfileChangeCallBack(streamProfileChangeCallBack: StreamProfileChangeCallBack) {
        this.streamProfileChangeCallBack = streamProfileChangeCallBack
    }

    /** 1: the cloud phone takes a screenshot and the latest frame goes to the callback; 0: clear. */
    override fun screenShot(screenShotType: Int) {
        when (screenShotType) {
            0 -> lastFrame = null
            1 -> {
                sendEventSdk(mapOf("type" to "localScreenshot"))
                val (bytes, width, height) = lastFrame ?: return
                YuvConverter.i420ToBitmap(bytes, width, height)?.let { screenShotCallBack?.onScreenShot(it) }
            }
        }
    }

    override fun rotate(rotationType: Int) {
        renderView?.setScreenOrientation(rotationType)
    }

    override fun updateVideoRenderMode(renderMode: Int) {
        phonePlayConfig?.mBuilder?.videoRenderMode = renderMode
        renderView?.setVideoRenderMode(renderMode)
    }

    override fun muteAudio(isMute: Boolean) {
        rtcControl.muteAudio(isMute)
    }

    override fun muteVideo(isMute: Boolean) {
        rtcControl.muteVideo(isMute)
    }

    override fun executeAdbCommand(command: String) {
        sendEventSdk(mapOf("type" to "inputAdb", "content" to command))
    }

    override fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        sendCommand(SimulationDto(action = 0, keyCode = systemKeyStrokeEnum.keyCode, touchType = "keystroke"))
    }

    override fun videoStreamProfileId(definitionId: Int, frameRateId: Int, bitrateId: Int) {
        phonePlayConfig?.mBuilder?.videoStreamProfileDto = VideoStreamProfileDto(definitionId, frameRateId, bitrateId)
        sendEventSdk(
            mapOf(
                "type" to "definitionUpdata",
                "definitionId" to definitionId,
                "framerateId" to frameRateId,
                "bitrateId" to bitrateId,
            )
        )
    }

    override fun videoStreamProfileId(videoDefinitionEnum: VideoDefinitionEnum) {
        videoStreamProfileId(videoDefinitionEnum.definition, videoDefinitionEnum.frameRate, videoDefinitionEnum.bitrate)
    }

    override fun setExecuteAdbCommandCallback(iExecuteAdbCommandCallback: IExecuteAdbCommandCallback) {
        executeAdbCommandCallback = iExecuteAdbCommandCallback
    }

    override fun streamType(type: String) {
        phonePlayConfig?.mBuilder?.streamType = type
        when (type) {
            "audio" -> rtcControl.muteVideo(true)
            "video" -> rtcControl.muteAudio(true)
            "both" -> rtcControl.resumePlay()
            "unknown" -> rtcControl.pause()
        }
    }

    override fun enableCloudKeyboard(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableCloudKeyboard = enable
        MessageControl.sendMsg(msg = KeyboardMessageBuilder.build(enable))
    }

    override fun enableLocalKeyboard(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableLocalKeyboard = enable
        SdkConfig.Settings.localKeyboardEnabled = enable
        if (!enable) renderView?.updateInputFocus(false, android.view.inputmethod.EditorInfo.IME_FLAG_NO_FULLSCREEN)
    }

    override fun getAutoRecycleTime(): Int = SdkConfig.Settings.autoRecycleTime

    override fun autoRecycleTime(recycleTime: Int) {
        SdkConfig.Settings.autoRecycleTime = recycleTime
        MessageControl.setType(recycleTime)
    }

    override fun enableAccelerometerSensor(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableAccelerometerSensor = enable
        sendEventSdk(mapOf("type" to "accelerometerSensor", "isOpen" to enable))
    }

    override fun enableGyroscopeSensor(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableGyroscopeSensor = enable
        sendEventSdk(mapOf("type" to "gyroscopeSensor", "isOpen" to enable))
    }

    override fun enableVibrator(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableVibrator = enable
    }

    override fun getLocalInputManager(): ILocalInputManager = localInputManager

    override fun getClipBoardServiceManager(): IClipBoardServiceManager? = clipBoardService

    override fun getMessageChannel(): IMessageChannel? = messageChannel

    override fun getLocationServer(): ILocationService? = null

    override fun setLocationServiceMode(mode: Int) {
        GalnoLixConfig.locationMode = mode
    }

    override fun setLocationEventListener(locationEventListener: LocationEventListener) {
        this.locationEventListener = locationEventListener
    }

    override fun startCaptureVideoAndAudio(isOpenVideo: Boolean, isOpenAudio: Boolean) {
        val activity = activityRef?.get() ?: return
        val builder = phonePlayConfig?.mBuilder ?: return
        val video = isOpenVideo && builder.enableCamera
        val audio = isOpenAudio && builder.enableMic
        if (!video && !audio) return
        val needed = buildList {
            if (video) add(Manifest.permission.CAMERA)
            if (audio) add(Manifest.permission.RECORD_AUDIO)
        }.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (needed.isNotEmpty()) {
            pendingCapture = video to audio
            val code = when {
                video && audio -> AUDIO_AND_VIDEO_REQUEST_CODE
                video -> VIDEO_REQUEST_CODE
                else -> AUDIO_REQUEST_CODE
            }
            ActivityCompat.requestPermissions(activity, needed.toTypedArray(), code)
            return
        }
        if (video) {
            rtcControl.videoCapture(true)
            rtcControl.publishVideoStream(true)
        }
        if (audio) {
            rtcControl.audioCapture(true)
            rtcControl.publishAudioStream(true)
        }
    }

    override fun stopRecord(isStopVideo: Boolean, isStopAudio: Boolean) {
        if (isStopVideo) {
            rtcControl.videoCapture(false)
            rtcControl.publishVideoStream(false)
        }
        if (isStopAudio) {
            rtcControl.audioCapture(false)
            rtcControl.publishAudioStream(false)
        }
    }

    override fun setInjectVideoListener(iInjectVideoListener: IInjectVideoListener) {
        injectVideoListener = iInjectVideoListener
    }

    override fun getVideoInjectState() {
        sendEventSdk(mapOf("type" to "injectionVideoStats"))
    }

    override fun stopInjectVideoStream() {
        sendEventSdk(mapOf("type" to "stopVideoInjection"))
    }

    override fun startInjectVideoStream(url: String, isLoop: Boolean, fileName: String?) {
        sendEventSdk(
            mapOf(
                "type" to "startVideoInjection",
                "fileUrl" to url,
                "isLoop" to isLoop,
                "fileName" to if (fileName.isNullOrBlank()) "" else fileName,
            )
        )
    }

    override fun sendInputText(inputTxt: String) {
        sendCommand(SimulationDto(action = 1, keyCode = 1, touchType = "input", text = inputTxt))
    }
}
