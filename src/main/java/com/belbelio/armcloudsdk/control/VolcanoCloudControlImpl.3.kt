package com.belbelio.armcloudsdk.control

import android.Manifest
import android.hardware.Sensor
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.net.api.ReportRtcMonitorApi
import com.galnolix.sdk.core.ApiRequest
import com.galnolix.sdk.core.ActivityTracker
import com.galnolix.sdk.u406u4c0u4cf.ByteFileWriter
import com.galnolix.sdk.core.CloudServiceImpl
import com.galnolix.sdk.core.DeviceInfo
import com.galnolix.sdk.core.ErrorLogUtil
import com.galnolix.sdk.core.LocalInputManagerImpl
import com.galnolix.sdk.u406u4c0u4cf.LocationServiceImpl
import com.galnolix.sdk.u406u4c0u4cf.MessageChannelImpl
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.RtcState
import com.galnolix.sdk.core.SensorHelper
import com.galnolix.sdk.core.AppLogger
import com.blankj.utilcode.util.GsonUtils
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction

class VolcanoCloudControlImpl : ICloudControl {
    private var retryCount = 0
    private var scheduledExecutor: ScheduledExecutorService? = null
    private var messageChannel: IMessageChannel? = null
    private var localInputManager: ILocalInputManager? = null
    private var rtcVideo: RTCVideo? = null
    private var locationService: ILocationService? = null
    private var cloudService: CloudServiceImpl? = null
    private var activityRef: WeakReference<FragmentActivity>? = null
    private lateinit var pendingRequests: SparseArray<Pair<KFunction<Unit>, Array<Any>>>
    private var byteArray:ByteArray? = null
    private lateinit var accelerationSensorHelper: SensorHelper
    private lateinit var gravitySensorHelper: SensorHelper
    private lateinit var gyroscopeSensorHelper: SensorHelper
    private var streamProfileCallback: StreamProfileChangeCallBack? = null
    private var injectVideoListener: IInjectVideoListener? = null
    private var locationListener: LocationEventListener? = null
    private var contextClickListener: OnContextClickListener? = null
    var fileWriter: ByteFileWriter? = null
    private var phonePlayConfig: PhonePlayConfig? = null
    var deviceInfo: DeviceInfo? = null
    private var roomEventHandler: IRTCRoomEventHandler? = null

    private var pendingRequestCode: Int? = null

    var mRoomId: String = ""


    private var locationStarted = false


    fun recreateScheduledExecutor() {
        // Interrupts everything still queued on the old pool, including any pending clipboard
        // send, before a new single-thread pool replaces it. Calling this again always drops the
        // earlier pool.
        scheduledExecutor?.shutdownNow()  // 强制关闭旧线程池（中断所有任务）
        scheduledExecutor = Executors.newScheduledThreadPool(1) { runnable ->
            newThread(runnable)
        }
    }

    //传感器监听
    fun startAccelerometerSensor() {
        AppLogger.info(TAG, "toStartAccelerometerSensor")

        // With no live activity nothing is registered and the call returns silently.
        val activity = activityRef?.get() ?: return

        // One call registers both the gravity and the acceleration listener. Each one checks the
        // sensor type and ignores any other events.
        gravitySensorHelper.registerListener(activity) label@{ event ->
            if (event == null) return@label
            // Keeps a bad reading or a send failure from escaping the sensor callback. Each
            // failure is only logged.
            runCatching {
                if (event.sensor.type == Sensor.TYPE_GRAVITY) {
                    // Reads indices 0 to 2, so the event must carry at least three values.
                    val x = event.values[0]
                    val y = event.values[1]
                    val z = event.values[2]
                    val eventMap = getGravityEventMap(this@VolcanoCloudControlImpl)
                    eventMap["type"] = "sdkSensor"

                    getParamMap()["sensorType"] = "gravity"
                    getParamMap()["x"] = x
                    getParamMap()["y"] = y
                    getParamMap()["z"] = z

                    val message = GsonUtils.toJson(getParamMap())
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    // params already holds a JSON string, so serialising eventSdk encodes it again
                    // as a quoted string field. A null phonePlayConfig throws here and the
                    // exception is logged below, so that reading is dropped.
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ErrorLogUtil.log(it, StringBuilder("startSensor error msg: "), AppLogger, TAG)
            }
        }

        accelerationSensorHelper.registerListener(activity) { event ->
            if (event == null) return@registerListener
            runCatching {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    val x = event.values[0]
                    val y = event.values[1]
                    val z = event.values[2]
                    val eventMap = getAccelerationEventMap(this@VolcanoCloudControlImpl)
                    eventMap["type"] = "sdkSensor"
                    getAccelerationParamMap()["sensorType"] = "acceleration"
                    getAccelerationParamMap()["x"] = x
                    getAccelerationParamMap()["y"] = y
                    getAccelerationParamMap()["z"] = z

                    val message = GsonUtils.toJson(getAccelerationParamMap())
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ErrorLogUtil.log(it, StringBuilder("startSensor error msg: "), AppLogger, TAG)
            }
        }
    }

    fun startGyroscopeSensor() {
        AppLogger.info(TAG, "toStartGyroscopeSensor")
        val activity = activityRef?.get() ?: return

        gyroscopeSensorHelper.registerListener(activity) { event ->
            if (event == null) return@registerListener
            runCatching {
                if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                    // 获取旋转角速度（弧度/秒）
                    val x = event.values[0] // 绕X轴旋转
                    val y = event.values[1] // 绕Y轴旋转
                    val z = event.values[2] // 绕Z轴旋转
                    val eventMap = getGyroscopeEventMap(this@VolcanoCloudControlImpl)
                    eventMap["type"] = "sdkSensor"
                    getGyroscopeParamMap()["sensorType"] = "gyroscope"
                    getGyroscopeParamMap()["x"] = x
                    getGyroscopeParamMap()["y"] = y
                    getGyroscopeParamMap()["z"] = z

                    val message = GsonUtils.toJson(getGyroscopeParamMap())
                    val eventSdk = SimulationDto(message = "eventSdk", params = message)
                    sendCommand(phonePlayConfig!!.mBuilder.padCode, GsonUtils.toJson(eventSdk))
                }
            }.onFailure {
                ErrorLogUtil.log(it, StringBuilder("startSensor error msg: "), AppLogger, TAG)
            }
        }
    }

    fun reportRtcMonitor(result: String?) {
        AppLogger.debug(TAG, "toReportRtcMonitor result:${result}")
        val reportRtcMonitorApi = ReportRtcMonitorApi().apply {
            padCode = RtcState.padCode
            joinRoomTime = RtcState.joinRoomTime
            // judgeTime is the moment of reporting, paired with the recorded joinRoomTime.
            judgeTime = System.currentTimeMillis()
            streamType = 1
            this.result = result
        }
        // Enqueued asynchronously, so reportRtcMonitor returns before the report is sent.
        ApiRequest(ActivityTracker.current()).execute(reportRtcMonitorApi)
            .enqueue(ReportCallback())
    }

    fun startLocation() {
        AppLogger.info(TAG, "toStartLocation")
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // On denial, this path needs pendingRequests to be initialised, or the lateinit access
        // throws.
        if (checkPermissions(permissions, REQUEST_CODE_20)) {
            startLocationUpdates()
        } else {
            // 权限未授予，存储待执行的操作
            pendingRequests.put(
                REQUEST_CODE_20, Pair(
                    VolcanoCloudControlImpl::startLocationUpdates, arrayOf()
                )
            )
        }
    }

    fun initCloudService() {
        AppLogger.info(TAG, "initCloudService")
        // Each call creates new service instances and drops any previous ones held here.
        cloudService = CloudServiceImpl()
        locationService = LocationServiceImpl()
        messageChannel = MessageChannelImpl()
        localInputManager = LocalInputManagerImpl()
    }

    fun setupObservers() {
        // Throws if activityRef was never set. If the activity has already been collected, no
        // observer is added and nothing else reports it.
        activityRef!!.get()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && getRtcRoom(this@VolcanoCloudControlImpl) != null && rtcVideo != null) {
                AppLogger.debug(TAG, "onResumed  发送剪贴板数据")
                runCatching {
                    // After the pool has been shut down, schedule throws
                    // RejectedExecutionException. runCatching logs it so a resume never crashes on
                    // it.
                    scheduledExecutor?.schedule(
                        {
                            // The delayed task hops onto the handler, so sendClipboard runs on
                            // that handler's thread, not the executor thread.
                            getHandler(this@VolcanoCloudControlImpl).post {
                                sendClipboard(this@VolcanoCloudControlImpl)
                            }
                        },
                        2 * 1000.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }.onFailure {
                    ErrorLogUtil.log(it, StringBuilder("onStateChanged error: "), AppLogger, TAG)
                }
            }
        })
        contextClickListener?.messageListener = { message ->
            sendCommand(phonePlayConfig!!.mBuilder.padCode, message)
        }

        contextClickListener?.refreshVideo()

    }

    companion object {
        const val TAG = "VolcanoCloudControlImpl"
        const val REQUEST_CODE_18 = 18
        const val REQUEST_CODE_19 = 19
        const val REQUEST_CODE_20 = 20
    }
}
