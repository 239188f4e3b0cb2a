package com.belbelio.armcloudsdk.control

import android.os.Handler
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.bean.RequestOptions
import com.belbelio.armcloudsdk.config.ConfigManager
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.RequestOptionsDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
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
import com.galnolix.sdk.core.ControlComponent
import com.galnolix.sdk.core.DeviceInfo
import com.galnolix.sdk.core.DeviceState
import com.galnolix.sdk.core.LogUtils
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.core.TaskHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KFunction

/**
 * ICloudControl backed by an RTCVideo engine and RTCRoom, with a main room description and an
 * optional backup one.
 */
class VolcanoCloudControlImpl : ICloudControl {
    companion object {
        const val TAG = "VolcanoCloudControlImpl"
        const val MESSAGE_CODE_17 = 17
        const val MESSAGE_CODE_18 = 18
        const val MESSAGE_CODE_19 = 19
        const val MESSAGE_CODE_20 = 20

        fun createThread(runnable: Runnable): Thread =
            Executors.defaultThreadFactory().newThread(runnable).apply {
                // The suffix is 1..100 and may repeat across threads; e.g. Math.random() = 0.537
                // gives 53 + 1, "..._54".
                name = "Thread_VolcanoCloudControlImpl_${(Math.random() * 100).toInt() + 1}"
            }
    }

    /**
     * Volatile so a write on one thread is seen by reads on other threads without locking.
     */
    @Volatile
    private var isStreaming = false
    private val roomDto: VolcanoRtcRomDto
    private val backupRoomDto: VolcanoRtcRomDto?
    private val sessionId: String

    private var locationService: ILocationService? = null

    private lateinit var eventQueue: SparseArray<Pair<KFunction<Unit>, Array<Any>>>

    private lateinit var mainHandler: Handler

    private var currentState = 0
    private lateinit var primaryTask: TaskHolder
    private lateinit var secondaryTask: TaskHolder
    private lateinit var tertiaryTask: TaskHolder
    private val primaryLazy: Lazy<Any>
    private val secondaryLazy: Lazy<Any>
    private val tertiaryLazy: Lazy<Any>

    private var isLocationPending: Boolean = false

    private var byteData: ByteArray? = null
    private var videoWidth: Int? = null
    private var videoHeight: Int? = null
    private var controlComponent: ControlComponent? = null
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var phonePlayConfig: PhonePlayConfig? = null
    private var contextClickListener: OnContextClickListener? = null
    private var deviceInfo: DeviceInfo? = null
    private var playerListener: IPlayerListener? = null
    private var streamListener: IStreamListener? = null
    private var streamProfileChangeCallback: StreamProfileChangeCallBack? = null
    private var executeAdbCommandCallback: IExecuteAdbCommandCallback? = null
    private var autoRecycleTimeCallback: SetAutoRecycleTimeCallback? = null
    private var screenShotCallBack: ScreenShotCallBack? = null
    private var locationEventListener: LocationEventListener? = null
    private var messageChannel: IMessageChannel? = null
    private var injectVideoListener: IInjectVideoListener? = null
    private var executorService: ScheduledExecutorService? = null
    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    private var rtcCloudControlManager: IRtcCloudControlManager? = null
    private var deviceState: DeviceState? = null
    private var localInputManager: ILocalInputManager? = null
    private val resetLocationRunnable = Runnable { setLocationFlags("0") }
    private lateinit var currentId: String
    private var roomEventHandler: IRTCRoomEventHandler? = null
    private lateinit var eventCallback: EventCallback

    private fun updateKeyboard(dto: KeyBoardMessageDto, show: Boolean) {
        // With no listener, neither IME options nor the keyboard change. With a listener but no
        // edit text, the options are still set but the keyboard is not toggled.
        val listener = contextClickListener ?: return
        listener.setImeOptions(dto.imeOptions)
        val et = listener.et ?: return
        if (show) {
            KeyboardUtils.showSoftInput(et)
        } else {
            KeyboardUtils.hideSoftInput(et)
        }
    }

    private fun hideKeyboard() {
        // Safe no-op when either the listener or its edit text is absent.
        contextClickListener?.et?.let { KeyboardUtils.hideSoftInput(it) }
    }

    private fun clearContextContainer() {
        contextClickListener?.removeAllViews()
    }

    // Mode 0 starts or stops the remote location here; mode 1 hands the request to the listener.
    private fun handleLocationControl(dto: MessageReceivedDto) {
        // With location service turned off, location messages are dropped without any log.
        if (!ConfigManager.PlaySettings.enableLocationService) {
            return
        }
        LogUtils.log(TAG, "locationControl data " + dto.data)
        // Only payloads that begin with "{" are parsed; blank or non-JSON data skips to the
        // mismatch log below.
        if (!dto.data.isBlank() && dto.data.startsWith("{")) {
            val requestDto = GsonUtils.fromJson(dto.data, RequestOptionsDto::class.java)
            // The outer JSON carries its own data field as another JSON string, so it is decoded
            // twice.
            val options = GsonUtils.fromJson(requestDto.data, RequestOptions::class.java)
            val isStart = requestDto.isStart
            // A mode other than 0 or 1 does nothing, yet still returns before the mismatch log.
            when (ConfigManager.PlaySettings.locationHandleMode) {
                0 -> if (isStart) {
                    startRemoteLocation()
                } else {
                    stopRemoteLocation()
                }
                1 -> if (isStart) {
                    locationEventListener?.onReceivedRemoteLocationRequest(options!!)
                } else {
                    locationEventListener?.onRemoteLocationRequestEnded()
                }
            }
            return
        }
        LogUtils.log(TAG, "locationControl 数据不匹配")
    }

    private fun initOverTime() {
        LogUtils.log(TAG, "initOverTime")
        // The first callback reports auto-recycle results; the second routes outgoing messages
        // through the RTC manager.
        MessageControl.setCallbacks(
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

    private fun forward(code: String, data: String) {
        MessageControl.forward(code, data)
    }

    /**
     * Values are read from ConfigManager at call time, so later settings changes do not reach a
     * builder already filled. The same builder is returned for chaining.
     */
    private fun applyConfig(builder: PhonePlayConfig.Builder): PhonePlayConfig.Builder {
        builder.setRemoteLocationMock(ConfigManager.PlaySettings.remoteLocationMock)
        builder.setEnableCamera(ConfigManager.PlaySettings.enableCamera)
        builder.setEnableMic(ConfigManager.PlaySettings.enableMic)
        builder.setEnableCloudToRealPhone(ConfigManager.PlaySettings.enableCloudToRealPhone)
        builder.setEnableRealPhoneToCloud(ConfigManager.PlaySettings.enableRealPhoneToCloud)
        builder.setEnableLocationService(ConfigManager.PlaySettings.enableLocationService)
        builder.setEnableLocalKeyboard(ConfigManager.PlaySettings.enableLocalKeyboard)
        builder.setEnableCloudKeyboard(ConfigManager.PlaySettings.enableCloudKeyboard)
        builder.setEnableGyroscopeSensor(ConfigManager.PlaySettings.enableGyroscopeSensor)
        builder.setEnableVibrator(ConfigManager.PlaySettings.enableVibrator)
        builder.setVideoStreamProfileDto(ConfigManager.PlaySettings.videoStreamProfileDto)
        builder.setVideoRenderMode(ConfigManager.RenderConfig.videoRenderMode)
        builder.setVideoRotationMode(ConfigManager.RenderConfig.videoRotationMode)
        builder.setStreamType(ConfigManager.RenderConfig.streamType)
        builder.setAutoRecycleTime(ConfigManager.PlaySettings.autoRecycleTime)
        builder.setRotation(ConfigManager.PlaySettings.rotation)
        return builder
    }
}
