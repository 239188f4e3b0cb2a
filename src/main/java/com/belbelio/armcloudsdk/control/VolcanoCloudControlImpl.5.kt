package com.belbelio.armcloudsdk.control

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.MediaControlDto
import com.belbelio.armcloudsdk.dto.ReportArmRtcErrorDto
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.net.api.ReportLogApi
import com.galnolix.sdk.core.Activity
import com.galnolix.sdk.core.AppLogger
import com.galnolix.sdk.u406u4c0u4cf.ByteFileWriter
import com.galnolix.sdk.core.DeviceInfo
import com.galnolix.sdk.core.KeyboardEventHelper
import com.galnolix.sdk.u406u4c0u4cf.LocationTracker
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.core.ReportLogRequest
import com.galnolix.sdk.core.SensorListener
import com.galnolix.sdk.core.SessionHandler
import com.galnolix.sdk.u406u4c0u4cf.VibrationHelper
import com.blankj.utilcode.util.GsonUtils
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.VideoEncoderConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

class VolcanoCloudControlImpl : ICloudControl {
    val sdkName = ""
    companion object {
        const val LIMIT = 17

        private const val TAG = "VolcanoCloudControlImpl"
    }

    private var streamProfileCallback: StreamProfileChangeCallBack? = null
    private var phonePlayConfig: PhonePlayConfig? = null


    private var rtcVideo: RTCVideo? = null

    private var executor: ScheduledExecutorService? = null
    private var deviceInfo: DeviceInfo? = null
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var messageChannel: IMessageChannel? = null


    private var locationService: ILocationService? = null

    private var pendingDeviceId: Int? = null

    private var cachedBytes: ByteArray? = null



    private var eventCallback: ByteFileWriter? = null
    private var sessionHandler: SessionHandler? = null


    /**
     * The maps are created on first access through headersMap or paramsMap.
     */
    private val headersLazy = lazy {
        HashMap<String, Any>()
    }

    private val paramsLazy = lazy {
        HashMap<String, Any>()
    }

    private inline val paramsMap: HashMap<String, Any>
        get() = paramsLazy.value

    private inline val headersMap: HashMap<String, Any>
        get() = headersLazy.value
    var sessionTag: String = ""

    private lateinit var accelerometerListener: SensorListener
    private lateinit var accelerometerBackupListener: SensorListener
    private lateinit var gyroscopeListener: SensorListener

    private fun reportVolcanoError(message: String) {
        AppLogger.debug(TAG, "reportVolcanoErrorLog")
        val logErrorInfo = ReportArmRtcErrorDto(
            "VolcanoRtc",
            sdkName,
            message,
            "",
            ""
        )
        val volcanoErrorLog = GsonUtils.toJson(logErrorInfo)
        AppLogger.debug(TAG, "reportArmErrorLog ")
        val apiService = ReportLogApi().apply {
            // The pad code falls back to an empty string when no config or builder is set.
            this.padCode = phonePlayConfig?.mBuilder?.padCode ?: ""
            this.errorJson = volcanoErrorLog!!
            this.type = "2"
        }
        val request = ReportLogRequest(Activity.getInstance())
        request.setBody(apiService).enqueue(ReportLogCallback())
    }


    fun sendClipboard() {
        AppLogger.debug(TAG, "sendClipBoard")
        if (!SdkConfig.instance.clipboardEnabled) {
            return
        }
        // This throws if activityRef was never set. It returns quietly if the activity has already
        // been collected.
        val activity = activityRef!!.get() ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboard.hasPrimaryClip()) {
            return
        }

        val clipData = clipboard.primaryClip
        // Only the first clip item is forwarded. Null or blank text ends the call without sending
        // anything.
        val item = clipData?.getItemAt(0)
        if (item?.text.isNullOrBlank()) {
            return
        }

        val text = item!!.text.toString()
        AppLogger.info("发送剪贴板内容: $text")
        val dto = SimulationDto(
            uuid = "clipboard",
            inputText = text,
        )
        sendCommand(PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto))
    }

    fun setEventCallback(eventCallback: ByteFileWriter?) {
        this.eventCallback = eventCallback
    }



    fun sendStickyEvents() {
        AppLogger.debug(TAG, "sendStickyEvents")
        // This requires phonePlayConfig to be set, or it throws. It replays every builder flag so
        // the remote side matches the local settings.
        val builder = phonePlayConfig!!.mBuilder
        enableLocalKeyboard(builder.enableLocalKeyboard)
        enableCloudKeyboard(builder.enableCloudKeyboard)
        enableGyroscopeSensor(builder.enableGyroscopeSensor)
        enableVibrator(builder.enableVibrator)
        locationService?.enableLocationService(builder.enableLocationService)
        val mockLatLng = builder.remoteLocationMock
        // The mock position is sent only after the location service has been enabled or disabled,
        // and only when the builder holds one.
        if (mockLatLng != null) {
            locationService?.remoteLocationMock(mockLatLng.latitude, mockLatLng.longitude)
        }
    }

    fun startLocation() {
        AppLogger.debug(TAG, "startLocation")
        val activity = activityRef?.get() ?: return
        LocationTracker.startUpdates(activity) { location ->
            val satellites = location.extras?.getInt("satellites") ?: 0
            locationService?.remoteLocationMock(
                location.latitude,
                location.longitude,
                location.altitude,
                location.bearing,
                location.accuracy,
                location.speed,
                location.time,
                location.elapsedRealtimeNanos,
                satellites
            )
        }
    }

    fun stopLocation() {
        AppLogger.debug(TAG, "stopLocation")
        LocationTracker.stop()
    }

    override fun autoRecycleTime(recycleTime: Int) {
        AppLogger.debug(TAG, "autoRecycleTime recycleTime:$recycleTime")
        // The value is stored in SdkConfig before MessageControl applies it, so both stay in step.
        SdkConfig.instance.recycleTime = recycleTime
        MessageControl.instance.applyRecycleTime(recycleTime)
    }


    private fun applyVideoEncoderConfig(dto: MediaControlDto) {
        // The encoder config is applied only when width, height and frame rate are all present and
        // non-zero and both bitrates are present. A zero bitrate is still passed through, and any
        // other incomplete DTO is ignored without a log entry.
        if (dto.captureWidth != null && dto.captureWidth != 0 && dto.captureHeight != null && dto.captureHeight != 0 && dto.frameRate != null && dto.frameRate != 0 && dto.maxBitrate != null && dto.minBitrate != null) {
            val config = VideoEncoderConfig(
                dto.captureWidth!!, dto.captureHeight!!, dto.frameRate!!,
                dto.maxBitrate!!, dto.minBitrate!!
            )
            AppLogger.verbose(TAG, "capture captureWidth: " + dto.captureWidth)
            AppLogger.verbose(TAG, "capture captureHeight: " + dto.captureHeight)
            rtcVideo?.setVideoEncoderConfig(config)
        }
    }

    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    override fun enableAccelerometerSensor(enable: Boolean) {
        AppLogger.debug(TAG, "enableAccelerometerSensor enable:$enable")
        SdkConfig.instance.accelerometerEnabled = enable
        if (enable) {
            startAccelerometer()
        } else {
            // Both accelerometer listeners are lateinit, so they must be assigned before
            // disabling. Otherwise this throws UninitializedPropertyAccessException.
            accelerometerListener.stop()
            accelerometerBackupListener.stop()
        }
    }

    override fun enableCamera(enable: Boolean) {
        AppLogger.debug(TAG, "enableCamera isEnable:$enable")
        // This only records the flag. No device capture is started or stopped here.
        SdkConfig.instance.cameraEnabled =enable
    }

    override fun enableCloudKeyboard(enable: Boolean) {
        SdkConfig.instance.cloudKeyboardEnabled =enable
        val event = KeyboardEventHelper.build(enable)
        // The keyboard state change is sent to the remote pad on every call, including repeated
        // calls with the same value.
        sendCommand(PadCodeResolver.resolve(phonePlayConfig), event)
    }

    override fun enableGyroscopeSensor(enable: Boolean) {
        AppLogger.debug(TAG, "enableGyroscopeSensor enable:$enable")
        SdkConfig.instance.gyroscopeEnabled =enable
        if (enable) {
            startGyroscope()
        } else {
            // The gyroscope listener must be assigned before disabling, because reading a lateinit
            // before assignment throws.
            gyroscopeListener.stop()
        }
    }

    override fun enableLocalKeyboard(enable: Boolean) {
        AppLogger.debug(TAG, "enableLocalKeyboard enable:$enable")
        SdkConfig.instance.localKeyboardEnabled =enable
        if (!enable) {
            // The local keyboard is torn down on the UI thread, and `this` here is the control
            // instance. Enabling only sets the flag. If the activity is gone, nothing runs.
            activityRef?.get()?.runOnUiThread {
                disableLocalKeyboard(this)
            }
        }
    }

    override fun enableMic(enable: Boolean) {
        AppLogger.debug(TAG, "enableMic isEnable:$enable")
        SdkConfig.instance.micEnabled =enable
    }

    override fun enableVibrator(enable: Boolean) {
        AppLogger.debug(TAG, "enableVibrator enableVibrator:$enable")
        SdkConfig.instance.vibratorEnabled =enable
        if (!enable) {
            VibrationHelper.cancel()
        }
    }

    override fun executeAdbCommand(command: String) {
        AppLogger.debug(TAG, "executeAdbCommand cmd:$command")
        // The payload is {"type":"inputAdb","content":command}, serialized into inputJsonStr. It
        // goes through MessageControl.dispatch rather than sendCommand.
        val inputEvent: MutableMap<String, Any> = HashMap()
        inputEvent["type"] = "inputAdb"
        inputEvent["content"] = command
        val dto = SimulationDto(
            uuid = "eventSdk",
            inputJsonStr = GsonUtils.toJson(inputEvent)!!,
        )
        MessageControl.instance.dispatch(PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto))
    }
}
