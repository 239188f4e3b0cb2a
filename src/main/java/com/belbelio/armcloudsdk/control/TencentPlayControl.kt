package com.belbelio.armcloudsdk.control

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.def.CallBackMessageType
import com.belbelio.armcloudsdk.def.CloudPhoneState
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.def.MessageReceivedType
import com.belbelio.armcloudsdk.def.VideoInjectState
import com.belbelio.armcloudsdk.dto.CallBackMessageDto
import com.belbelio.armcloudsdk.dto.InjectVideoDto
import com.belbelio.armcloudsdk.dto.InjectVideoStateDto
import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto
import com.belbelio.armcloudsdk.dto.MessageDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileChangeDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.ITencentSessionListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.galnolix.sdk.control.CloudControlView
import com.galnolix.sdk.core.ClipBoardService
import com.galnolix.sdk.core.KeyboardMessageBuilder
import com.galnolix.sdk.core.LocalInputImpl
import com.galnolix.sdk.u406u4c0u4cf.MessageChannelImpl
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace
import com.galnolix.sdk.utils.ArmLog
import com.google.gson.JsonParser
import com.tencent.tcr.sdk.api.CustomDataChannel
import com.tencent.tcr.sdk.api.TcrSdk
import com.tencent.tcr.sdk.api.TcrSession
import com.tencent.tcr.sdk.api.TcrSessionConfig
import com.tencent.tcr.sdk.api.view.TcrRenderView
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * The Tencent (TCR) cloud-phone player. It opens one TcrSession on the SDK TcrSdk.init set up
 * with the token's access info, draws it in a render view inside a [CloudControlView] added to the
 * config's container, and talks to the cloud phone over one custom data channel: control
 * messages (keys, text, clipboard, events) go out as [SimulationDto] JSON, the cloud's messages
 * ([MessageReceivedDto]) come back and are handed to [MessageControl] and the listeners.
 *
 * (control/TencentCloudControlImpl.kt holds a class of the same name from another SDK version,
 * built against an API this SDK does not have; it stays out of the build.)
 */
class TencentCloudControlImpl : ICloudControl {

    companion object {
        private const val TAG = "TencentCloudControlImpl"

        /** Data-channel port the cloud phone's agent listens on. */
        const val DATA_CHANNEL_PORT = 6000

        private const val AUDIO_AND_VIDEO_REQUEST_CODE = 10010
        private const val VIDEO_REQUEST_CODE = 10011
        private const val AUDIO_REQUEST_CODE = 10012
    }

    var startupTrace: RtcStartupTrace? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val rtcControl = TencentRtcControlImpl()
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

    private var session: TcrSession? = null
    private var renderView: TcrRenderView? = null
    private var controlView: CloudControlView? = null
    private var dataChannel: CustomDataChannel? = null
    private var clipBoardService: ClipBoardService? = null
    private var messageChannel: IMessageChannel? = null
    private val localInputManager: ILocalInputManager = LocalInputImpl()

    private var status = CloudPhoneState.STATE_UN_INIT
    private var autoRecycleTime = SdkConfig.Settings.autoRecycleTime
    private var firstFrameShown = false
    private var stopped = false
    private var pendingCapture: Pair<Boolean, Boolean>? = null
    private var injectedVideoPath: String? = null

    private val padCode: String
        get() = phonePlayConfig?.mBuilder?.padCode.orEmpty()

    private val sessionObserver = TcrSession.Observer { event, arg ->
        // The SDK reports on its own threads; everything here runs on the main thread.
        mainHandler.post { if (!stopped) onSessionEvent(event, arg) }
    }

    private val channelObserver = object : CustomDataChannel.Observer {
        override fun onConnected(port: Int) {
            ArmLog.i(TAG, "data channel $port connected")
        }

        override fun onError(port: Int, msg: String?) {
            ArmLog.e(TAG, "data channel $port error: $msg")
        }

        override fun onMessage(port: Int, data: ByteBuffer) {
            val text = StandardCharsets.UTF_8.decode(data).toString()
            mainHandler.post { if (!stopped) onCloudMessage(text) }
        }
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
        applySettings(builder)

        MessageControl.init(
            { time -> autoRecycleTimeCallback?.onResult(time) },
            { userId, msg -> if (userId.isBlank()) rtcControl.sendRoomMessage(msg) else rtcControl.sendUserMessage(userId, msg) }
        )
        clipBoardService = ClipBoardService()
        messageChannel = MessageChannelImpl()

        val tcrSession = TcrSdk.getInstance().createTcrSession(
            TcrSessionConfig.builder().observer(sessionObserver).build()
        )
        if (tcrSession == null) {
            playListener?.onError(ErrorCode.ERROR_START_JOIN_ROOM, "TcrSdk could not create a session")
            return
        }
        session = tcrSession
        renderView = TcrSdk.getInstance().createTcrRenderView(activity, tcrSession, TcrRenderView.TcrRenderViewType.SURFACE)
        controlView = CloudControlView(activity).apply {
            bindActivity(activity)
            setRenderView(renderView, tcrSession)
            setUserAndRoom(builder.userId, builder.padCode)
            setMessageListener { MessageControl.sendMsg(msg = it) }
            setVideoRenderMode(builder.videoRenderMode)
            setVideoRotationMode(builder.videoRotationMode)
            listenKeyboard()
        }
        container.removeAllViews()
        container.addView(
            controlView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val profile = builder.videoStreamProfileDto
        controlView?.postRemoteView(profile.width(), profile.height(), true, "0_degree")

        startupTrace?.setIdentity("TencentRtc", builder.padCode, builder.userId, "3.37.0")
        startupTrace?.onJoinStart()
        status = CloudPhoneState.STATE_INIT_SUCCESS
        tcrSession.start(builder.padCode)
    }

    private fun applySettings(builder: PhonePlayConfig.Builder) {
        SdkConfig.Session.targetUserId = builder.padCode
        SdkConfig.Session.enableCloudToRealPhone = builder.enableCloudToRealPhone
        SdkConfig.Session.enableRealPhoneToCloud = builder.enableRealPhoneToCloud
        SdkConfig.Settings.localKeyboardEnabled = builder.enableLocalKeyboard
        SdkConfig.Settings.autoRecycleTime = builder.autoRecycleTime
        autoRecycleTime = builder.autoRecycleTime
    }

    private fun onSessionEvent(event: TcrSession.Event, arg: Any?) {
        ArmLog.i(TAG, "onEvent $event")
        when (event) {
            TcrSession.Event.STATE_INITED -> status = CloudPhoneState.STATE_INIT_SUCCESS
            TcrSession.Event.STATE_CONNECTED -> {
                status = CloudPhoneState.STATE_START
                val tcrSession = session ?: return
                dataChannel = tcrSession.createCustomDataChannel(DATA_CHANNEL_PORT, "cloudphone", channelObserver)
                rtcControl.initRtcControl(tcrSession, dataChannel)
                startupTrace?.onJoinResult(0, null)
                playerListener?.onServiceInit(
                    mapOf(
                        "ingestType" to "TencentRtc",
                        "userId" to phonePlayConfig?.mBuilder?.userId.orEmpty(),
                        "roomCode" to padCode,
                        "requestId" to tcrSession.getRequestId().orEmpty(),
                    )
                )
                streamListener?.onStreamConnectionStateChanged(3, 0)
                applyStartFlags()
            }
            TcrSession.Event.FIRST_FRAME_RECEIVED -> {
                if (firstFrameShown) return
                firstFrameShown = true
                status = CloudPhoneState.STATE_RUN
                startupTrace?.onFirstFrame()
                val profile = phonePlayConfig!!.mBuilder.videoStreamProfileDto
                streamListener?.onFirstRemoteVideoFrame(padCode, profile.width(), profile.height())
                playerListener?.onPlaySuccess(profile.toProfile())
            }
            TcrSession.Event.STATE_RECONNECTING -> {
                streamListener?.onStreamConnectionStateChanged(4, 0)
                (playerListener as? ITencentSessionListener)?.onTencentSessionReconnecting()
            }
            TcrSession.Event.STATE_CLOSED -> {
                status = CloudPhoneState.STATE_STOP
                streamListener?.onStreamConnectionStateChanged(7, 0)
                playerListener?.onError(10001, "Tencent session closed: ${arg ?: ""}")
            }
            TcrSession.Event.CLIENT_STATS -> {
                val rtt = runCatching { JsonParser.parseString(arg.toString()).asJsonObject.get("rtt").asInt }.getOrNull()
                if (rtt != null) playerListener?.networkQualityRtt(rtt)
            }
            TcrSession.Event.SERVER_SESSION_INFO -> {
                val info = runCatching { GsonUtils.fromJson(arg.toString(), TencentSessionInfo::class.java) }.getOrNull()
                if (info != null) (playerListener as? ITencentSessionListener)?.onTencentSessionInfo(info)
            }
            TcrSession.Event.CAI_CLIPBOARD -> {
                val text = arg?.toString() ?: return
                MessageControl.postPrimary(padCode, GsonUtils.toJson(MessageReceivedDto(MessageReceivedType.TYPE_CLIPBOARD, GsonUtils.toJson(mapOf("content" to text)))))
            }
            else -> {}
        }
    }

    /** The start flags of the config that the cloud side must be told once the channel is up. */
    private fun applyStartFlags() {
        val builder = phonePlayConfig?.mBuilder ?: return
        if (builder.enableGyroscopeSensor) enableGyroscopeSensor(true)
        if (builder.enableAccelerometerSensor) enableAccelerometerSensor(true)
        if (!builder.enableVibrator) enableVibrator(false)
        enableCloudKeyboard(builder.enableCloudKeyboard)
        streamType(builder.streamType)
    }

    /** A message from the cloud phone over the data channel. */
    private fun onCloudMessage(text: String) {
        MessageControl.postPrimary(padCode, text)
        val dto = runCatching { GsonUtils.fromJson(text, MessageReceivedDto::class.java) }.getOrNull() ?: return
        runCatching { when (dto.key) {
            MessageReceivedType.TYPE_REFRESH_UI_TYPE -> {
                val ui = GsonUtils.fromJson(dto.data, RefreshUiMessageDto::class.java)
                controlView?.refreshUi(ui)
                streamListener?.onVideoSizeChanged(padCode, ui.width, ui.height)
                streamListener?.onScreenRotation(if (ui.isVertical) 1 else 0)
            }
            MessageReceivedType.TYPE_INPUT_STATE, MessageReceivedType.TYPE_IME_MODE_STATE -> {
                val keyboard = GsonUtils.fromJson(dto.data, KeyBoardMessageDto::class.java)
                controlView?.setImeOptions(keyboard.imeOptions)
                controlView?.setInputFocus(keyboard.isOpen && SdkConfig.Settings.localKeyboardEnabled, keyboard.imeOptions)
            }
            MessageReceivedType.TYPE_STOP_FLOW -> {
                val message = GsonUtils.fromJson(dto.data, MessageDto::class.java)
                playerListener?.onError(message.code.toIntOrNull() ?: 10001, message.msg)
            }
            MessageReceivedType.TYPE_INPUT_ADB -> {
                val result = GsonUtils.fromJson(dto.data, com.belbelio.armcloudsdk.dto.ExecuteAdbCommandResultDto::class.java)
                executeAdbCommandCallback?.onExecuteAdbCommandResult(result.isSuccess, result.content)
            }
            MessageReceivedType.TYPE_CALL_BACK -> onCallBack(GsonUtils.fromJson(dto.data, CallBackMessageDto::class.java))
        } }.onFailure { ArmLog.i(TAG, "cloud message not handled: ${it.message}") }
    }

    private fun onCallBack(callBack: CallBackMessageDto<*>) {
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
                injectedVideoPath = state.path
                injectVideoListener?.onVideoInjectInfo(if (state.status == "live") VideoInjectState.STATE_LIVE else VideoInjectState.STATE_OFFLINE, state.path)
            }
        }
    }

    /** Sends one control message to the cloud phone (and restarts the idle countdown). */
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
        } else {
            playerListener?.onWarning(10003, "capture permission denied")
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
        if (status != CloudPhoneState.STATE_UN_INIT && status != CloudPhoneState.STATE_STOP) status = CloudPhoneState.STATE_RUN
    }

    override fun pause() {
        rtcControl.pause()
    }

    override fun stop() {
        if (stopped) return
        stopped = true
        status = CloudPhoneState.STATE_STOP
        startupTrace?.finish()
        MessageControl.release()
        rtcControl.stop()
        dataChannel?.close()
        dataChannel = null
        controlView?.release()
        (controlView?.parent as? ViewGroup)?.removeView(controlView)
        controlView = null
        session?.release()
        session = null
        renderView = null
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
        controlView?.setVideoRotationMode(mode)
    }

    override fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        this.screenShotCallBack = screenShotCallBack
    }

    override fun setStreamProfileChangeCallBack(streamProfileChangeCallBack: StreamProfileChangeCallBack) {
        this.streamProfileChangeCallBack = streamProfileChangeCallBack
    }

    /** 1: the cloud phone takes a screenshot and the current picture is handed to the callback; 0: clear. */
    override fun screenShot(screenShotType: Int) {
        when (screenShotType) {
            0 -> sendEventSdk(mapOf("type" to "clearScreenshot"))
            1 -> {
                sendEventSdk(mapOf("type" to "localScreenshot"))
                val view = controlView ?: return
                mainHandler.post {
                    if (view.width <= 0 || view.height <= 0) return@post
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    screenShotCallBack?.onScreenShot(bitmap)
                }
            }
        }
    }

    override fun rotate(rotationType: Int) {
        sendEventSdk(mapOf("type" to "rotate", "rotationType" to rotationType))
    }

    override fun updateVideoRenderMode(renderMode: Int) {
        phonePlayConfig?.mBuilder?.videoRenderMode = renderMode
        controlView?.setVideoRenderMode(renderMode)
    }

    override fun muteAudio(isMute: Boolean) {
        rtcControl.muteAudio(isMute)
    }

    override fun muteVideo(isMute: Boolean) {
        rtcControl.muteVideo(isMute)
    }

    override fun executeAdbCommand(command: String) {
        sendCommand(SimulationDto(touchType = "eventSdk", eventSdk = GsonUtils.toJson(mapOf("type" to "inputAdb", "content" to command))))
    }

    override fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        sendCommand(SimulationDto(action = 0, keyCode = systemKeyStrokeEnum.keyCode, touchType = "keystroke"))
    }

    override fun videoStreamProfileId(definitionId: Int, frameRateId: Int, bitrateId: Int) {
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
        sendEventSdk(mapOf("type" to "streamType", "streamType" to type))
    }

    override fun enableCloudKeyboard(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableCloudKeyboard = enable
        MessageControl.sendMsg(msg = KeyboardMessageBuilder.build(enable))
    }

    override fun enableLocalKeyboard(enable: Boolean) {
        phonePlayConfig?.mBuilder?.enableLocalKeyboard = enable
        SdkConfig.Settings.localKeyboardEnabled = enable
        if (!enable) controlView?.setInputFocus(false, EditorInfoDefaults.IME_OPTIONS)
    }

    override fun getAutoRecycleTime(): Int = autoRecycleTime

    override fun autoRecycleTime(recycleTime: Int) {
        autoRecycleTime = recycleTime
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
        sendEventSdk(mapOf("type" to "vibrator", "isOpen" to enable))
    }

    override fun getLocalInputManager(): ILocalInputManager = localInputManager

    override fun getClipBoardServiceManager(): IClipBoardServiceManager? = clipBoardService

    override fun getMessageChannel(): IMessageChannel? = messageChannel

    override fun getLocationServer(): ILocationService? = null

    override fun setLocationServiceMode(mode: Int) {
        com.belbelio.armcloudsdk.config.GalnoLixConfig.locationMode = mode
    }

    override fun setLocationEventListener(locationEventListener: LocationEventListener) {
        this.locationEventListener = locationEventListener
    }

    /** Publishes this phone's camera and/or microphone to the cloud phone, asking for the permissions first. */
    override fun startCaptureVideoAndAudio(isOpenVideo: Boolean, isOpenAudio: Boolean) {
        val activity: Activity = activityRef?.get() ?: return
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
        if (video) rtcControl.publishVideoStream(true)
        if (audio) rtcControl.publishAudioStream(true)
    }

    override fun stopRecord(isStopVideo: Boolean, isStopAudio: Boolean) {
        if (isStopVideo) rtcControl.publishVideoStream(false)
        if (isStopAudio) rtcControl.publishAudioStream(false)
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

    private object EditorInfoDefaults {
        const val IME_OPTIONS = android.view.inputmethod.EditorInfo.IME_FLAG_NO_FULLSCREEN
    }
}
