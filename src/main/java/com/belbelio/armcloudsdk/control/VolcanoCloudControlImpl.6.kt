package com.belbelio.armcloudsdk.control

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto
import com.belbelio.armcloudsdk.dto.MessageDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.RefreshUiMessageDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.net.api.UpdateTokenApi
import com.galnolix.sdk.core.ControlHelper
import com.galnolix.sdk.core.HttpRequest
import com.galnolix.sdk.u406u4c0u4cf.KeyboardStateChecker
import com.galnolix.sdk.core.LogHelper
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.u406u4c0u4cf.RtcState
import com.galnolix.sdk.core.SdkLogger
import com.galnolix.sdk.core.StatsReporter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import java.lang.ref.WeakReference

class VolcanoCloudControlImpl : ICloudControl {
    companion object {
        const val INIT_STEP_ENGINE = 18
        const val INIT_STEP_ROOM = 20
    }

    val roomDto = VolcanoRtcRomDto()
    var playConfig: PhonePlayConfig? = null
    var activityRef: WeakReference<FragmentActivity>? = null
    var rtcManager: IRtcCloudControlManager? = null
    var playerListener: IPlayerListener? = null
    var streamListener: IStreamListener? = null
    var contextClickListener: OnContextClickListener? = null
    var initStep = 0
    // 性能指标上报器
    var statsReporter: StatsReporter? = null
    lateinit var controlHelper: ControlHelper

    override val autoRecycleTime: Int
        get() = SdkConfig.Settings.autoRecycleTime


    override fun getVideoInjectState() {
        SdkLogger.d("VolcanoCloudControlImpl", "getVideoInjectState")
        val argsMap = HashMap<String, Any>()
        argsMap["type"] = "injectionVideoStats"
        val configStr = GsonUtils.toJson(argsMap)
        val config = SimulationDto(
            callVirtualAdb = "eventSdk",
            callVirtualAdbArgs = configStr
        )
        val padCode = PadCodeResolver.resolve(playConfig)
        val desc = GsonUtils.toJson(config)
        MessageControl.send(padCode, desc)
    }

    fun disposeMessage(msg: String) {
        SdkLogger.i("VolcanoCloudControlImpl", "disposeMessage")
        runCatching {
            val dto: MessageReceivedDto = Gson().fromJson(msg, MessageReceivedDto::class.java)
            // Types not listed here are ignored. Malformed JSON, or a stopflow code that does not
            // parse as an Int, lands in onFailure and is only logged, never passed to the
            // listener.
            when (dto.type) {
                "stopflow" -> {
                    val errorMsg = GsonUtils.fromJson(dto.data, MessageDto::class.java)
                    playerListener?.onError(errorMsg.code.toInt(), errorMsg.msg)
                }
                "inputState", "ime_mode_state" -> {
                    // Throws if play() never set activityRef; runCatching catches and logs it.
                    // This `return` leaves disposeMessage entirely, so the message is dropped once
                    // the activity is collected.
                    val activity = activityRef!!.get() ?: return
                    val stateMessage = GsonUtils.fromJson(dto.data, KeyBoardMessageDto::class.java)
                    val selfOpen = SdkConfig.Settings.localKeyboardEnabled
                    val openState = KeyboardStateChecker.shouldShowLocal(selfOpen, stateMessage)
                    SdkLogger.i(
                        "VolcanoCloudControlImpl",
                        "inputState isOpen:${stateMessage.isOpen} imeMode:${stateMessage.imeMode} isHeadlessIme:${stateMessage.isHeadlessIme} localEnabled:${selfOpen} showLocal:${openState}"
                    )
                    // The keyboard UI change is posted to the main thread, so it runs after
                    // disposeMessage has returned.
                    activity.runOnUiThread {
                        updateInputState(stateMessage, openState)
                    }
                }
                "refreshUiType" -> {
                    val refreshUiMessage = GsonUtils.fromJson(dto.data, RefreshUiMessageDto::class.java)
                    contextClickListener?.onRefreshUi(refreshUiMessage)
                    // Maps isLandscape to 1 and portrait to 0 for the stream listener.
                    streamListener?.onScreenRotation(if (refreshUiMessage.isLandscape) 1 else 0)
                }
            }
        }.onFailure {
            it.printStackTrace()
            SdkLogger.e(
                "VolcanoCloudControlImpl",
                "onRoomMessageReceived error: ${it.message}"
            )
        }
    }

    /**
     * 更新房间token
     */
    fun updateRoomToken(token: String?, room: RTCRoom?) {
        // Does nothing, without any error, if the activity was never set or has been collected.
        val activity = activityRef?.get() ?: return
        val request = UpdateTokenApi().setRoomToken(token)
        HttpRequest(activity).api(request).request(RoomTokenCallback(room))
    }

    fun sendPadMessage(padCode: String, message: String) {
        // The same message goes out on both channels: MessageControl to the pad, then sendMessage.
        MessageControl.send(padCode, message)
        sendMessage(message)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun play(
        phonePlayConfig: PhonePlayConfig,
        listener: IPlayerListener?
    ) {
        runCatching {
            SdkLogger.i("VolcanoCloudControlImpl", "play engineState: ${GalnoLixEngine.engineState}")
            playConfig = phonePlayConfig
            val rawActivity = phonePlayConfig.mBuilder.context?.get() as FragmentActivity?
            val activityMsg = StringUtils.getString(R.string.activity_not_found)
            // A missing activity or container ends play() early after checkNotNullOrReport has
            // already reported code 10000. onFailure is not reached, and initStep stays at its
            // previous value.
            if (!checkNotNullOrReport(rawActivity, activityMsg)) return@runCatching
            // Held weakly so this controller does not keep the activity alive. Later calls get
            // null and give up.
            activityRef = WeakReference(rawActivity!!)
            playerListener = listener
            streamListener = phonePlayConfig.mBuilder.mStreamListener
            val rawContainer = playConfig?.mBuilder?.container
            val containerMsg = StringUtils.getString(R.string.container_not_found)
            if (!checkNotNullOrReport(rawContainer, containerMsg)) return@runCatching
            val activity = rawActivity!!
            // Only rotation == 1 gives portrait; every other value, including 0, forces landscape.
            activity.requestedOrientation = if (playConfig!!.mBuilder.rotation == 1) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            setupCallbacks()
            setupEngine()
            applyConfig(phonePlayConfig)

            // 资源初始化起点
            val initStartMs = statsReporter?.now()
            // 记录 stats 初始化参数
            if (statsReporter != null) {
                val roomCode = roomDto.roomCode
                val actualUserId = phonePlayConfig.mBuilder.userId
                val sdkVersion = RTCVideo.getSDKVersion()
                statsReporter?.setBaseInfo("VolcanoRtc", roomCode, actualUserId, sdkVersion)
            }

            initRtc()

            // 引擎初始化完成时间
            initStartMs?.let { startMs ->
                statsReporter?.reportDuration("rtc_engine_init", startMs.toLong())
            }

            attachContainer(activity, rawContainer!!)
            prepareState()
            setupSession()
            // A failure after this point leaves initStep at 2, so it records how far play() got.
            initStep = 2
            playerListener?.onServiceInit(mapOf(
                "ingestType" to "VolcanoRtc",
                "userId" to playConfig!!.mBuilder.userId,
                "roomCode" to roomDto.roomCode
            ))
            RtcState.padCode = phonePlayConfig.mBuilder.padCode
            startPlayback()
            initStep = 3
        }.onFailure { err ->
            playerListener?.onError(10000, err.message ?: "")
            err.printStackTrace()
            Log.e("VolcanoCloudControlImpl", "play error msg: ${err.message}")
        }
    }

    fun createMultiRoom(code: String, padCodes: List<String>) {
        runCatching {
            // Throws, caught and logged below, if play() has not set playConfig. Each `return` in
            // this block exits createMultiRoom.
            if (!(playConfig!!.mBuilder.enableMultiControl) || padCodes.isEmpty()) {
                SdkLogger.i("VolcanoCloudControlImpl", "未开启群控/群控设备为空")
                return
            }
            if (!padCodes.contains(code)) {
                SdkLogger.i("VolcanoCloudControlImpl", "当前云机未包含在群控云机")
                return
            }
            // Only reached when multi-control is enabled and code is one of padCodes.
            playerListener?.onMultiCloudPhoneJoin(code)
            setMultiControl(code, true)
        }.onFailure {
            LogHelper.logWithMessage(it, StringBuilder("createMultiRoom error: "), SdkLogger, "VolcanoCloudControlImpl")
        }
    }

    fun setMultiControl(padCode: String, isOpen: Boolean) {
        SdkLogger.d("VolcanoCloudControlImpl", "enableMultiControl  userId:${padCode}  isOpen:${isOpen}")
        val params = HashMap<String, Any>()
        params["isOpen"] = isOpen
        val argsMap = GsonUtils.toJson(params)
        // args is serialized on its own first, so the outer JSON carries it as an escaped string,
        // e.g. "{\"isOpen\":true}".
        val mulDto = SimulationDto(callVirtualAdb = "openGroupControl", callVirtualAdbArgs = argsMap)
        val config = GsonUtils.toJson(mulDto)
        MessageControl.send(padCode, config)
    }

    fun enableMultiControlPads(padCodes: List<String>) {
        SdkLogger.d("VolcanoCloudControlImpl", "enableMultiControl")
        val params = HashMap<String, Any>()
        params["pads"] = padCodes
        val argsMap = GsonUtils.toJson(params)
        val mulDto = SimulationDto(callVirtualAdb = "openGroupControl", callVirtualAdbArgs = argsMap)
        val config = GsonUtils.toJson(mulDto)
        // Unlike setMultiControl, this goes through sendMessage and not MessageControl to one pad.
        sendMessage(config)
    }

    fun controlCloudStream(isPush: Boolean) {
        SdkLogger.i(
            "VolcanoCloudControlImpl",
            "cloudStreamControl isPush:$isPush"
        )
        val argsMap = HashMap<String, Any>()
        argsMap["type"] = "openAudioAndVideo"
        argsMap["isOpen"] = isPush
        val configStr = GsonUtils.toJson(argsMap)
        val config = SimulationDto(
            callVirtualAdb = "eventSdk",
            callVirtualAdbArgs = configStr
        )
        val padCode = PadCodeResolver.resolve(playConfig)
        val desc = GsonUtils.toJson(config)
        sendPadMessage(padCode, desc)
    }

    fun captureVideoAndAudio(
        isOpenVideo: Boolean, isOpenAudio: Boolean,
        isFront: Boolean
    ) {
        SdkLogger.i(
            "VolcanoCloudControlImpl",
            "captureVideoAndAudio isOpenVideo:${isOpenVideo} isOpenAudio:${isOpenAudio} isFront:${isFront}"
        )
        // False flags never stop capture or publishing; this method only turns things on.
        if (isOpenVideo) {
            rtcManager?.videoCapture(true)
            rtcManager?.publishVideoStream(true)
            // Passes true when the back camera is wanted.
            rtcManager?.switchCamera(!isFront)
        }
        if (isOpenAudio) {
            rtcManager?.audioCapture(true)
            rtcManager?.publishAudioStream(true)
        }
    }

    /**
     * 检查参数是否为空，为空空则回调错误监听
     */
    fun checkNotNullOrReport(target: Any?, msg: String): Boolean {
        if (target == null) {
            playerListener?.onError(10000, msg)
            return false
        }
        return true
    }

    /**
     * 检查权限
     */
    fun checkPermissions(permissions: Array<String>, requestCode: Int): Boolean {
        SdkLogger.i("VolcanoCloudControlImpl", "checkPermission permissions:" + permissions.contentToString())
        // Throws if play() never set activityRef, and returns false if the activity is gone. An
        // empty array returns true.
        val activity = activityRef!!.get() ?: return false
        val needRequest = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }
        if (needRequest.isEmpty()) {
            return true
        }
        // Requests only the missing permissions and returns false. The outcome arrives later in
        // the activity's permission result callback with requestCode.
        ActivityCompat.requestPermissions(
            activity,
            needRequest.toTypedArray(),
            requestCode
        )
        return false
    }
}
