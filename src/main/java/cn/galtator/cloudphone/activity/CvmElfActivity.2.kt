/*
 * Runs a full-screen player for one remote cloud phone, or for a group of them, on GalnoLixEngine.
 * setUp acquires a playback lease, starts a 20-tick startup countdown and fetches a startup token
 * through prepareRtcStartup. It then hands off to connectCloudPhone, or to connectCloudPhoneMulti
 * when a sync list is present; both build a play config, wait for the SDK and start the engine.
 * Every stream and player callback is checked by isConnectionActive against its startup id, the
 * error flag and the lease, so callbacks from a failed or released attempt do nothing.
 * onPlaySuccess starts the engine callbacks, the ownership polling and the expiry checks. Failures
 * go through showErrorDialog, which shows at most one error dialog per activity, while
 * network-quality samples feed the labels, LiveData, the floating ball and a periodic report.
 */
package cn.galtator.cloudphone.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.ball.BallElf
import cn.galtator.cloudphone.activity.ball.BallElfImpl
import cn.galtator.cloudphone.activity.ball.BallPopup
import cn.galtator.cloudphone.activity.ball.LiveCapturePermissions
import cn.galtator.cloudphone.activity.ball.LiveStreamingDialog
import cn.galtator.cloudphone.activity.ball.PermissionType
import cn.galtator.cloudphone.activity.ball.StreamToolPermissions
import cn.galtator.cloudphone.activity.ball.VideoDefinition
import cn.galtator.cloudphone.activity.ball.VideoInjectionController
import cn.galtator.cloudphone.activity.ball.createVideoInjectionController
import cn.galtator.cloudphone.constant.ElfPhoneErrorCode as ErrorCode
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.CloudMediaPermissionManager
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.overdue.OverdueCallback
import cn.galtator.cloudphone.helper.overdue.Overduer
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.helper.report.RtcReportSession
import cn.galtator.cloudphone.mine.PermissionManagerActivity
import cn.galtator.cloudphone.player.CloudEntryFailure as CloudPhoneError
import cn.galtator.cloudphone.player.CloudEntryMessages
import cn.galtator.cloudphone.player.CloudEntryResult
import cn.galtator.cloudphone.player.DeviceHasher
import cn.galtator.cloudphone.player.Endpoint as ConnectionPhase
import cn.galtator.cloudphone.player.GalnoLixInitialization
import cn.galtator.cloudphone.player.RtcPlaybackOwnership
import cn.galtator.cloudphone.player.buildPlayConfig
import cn.galtator.cloudphone.player.checkDeviceOwnership
import cn.galtator.cloudphone.player.cloudEntryRequest
import cn.galtator.cloudphone.player.describeFailure
import cn.galtator.cloudphone.player.fetchStartupToken
import cn.galtator.cloudphone.player.playbackOwnership
import cn.galtator.cloudphone.player.prepareRtcStartup
import cn.galtator.cloudphone.service.vo.StsTokenResponse
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.androidktx.core.armdevice_ac
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_am
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.util.CountDownWorker
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log as XLog
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCvmElfBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.ElfVmCache
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.TipsDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import pers.pslilysm.sdk_library.util.applySystemBars
import java.nio.ByteBuffer

/**
 * Owns the lifetime of one playback lease (engineSession) and one report session (reportSession),
 * and ties the engine, the floating-ball controls and the error and exit dialogs to that state.
 */
class CvmElfActivity : FullScreenCompatActivity<ActivityCvmElfBinding>() {

    /**
     * setUp assigns both permission helpers before it can return early and before it launches the
     * connection coroutine, which reads liveCapturePermissions; reading either one before setUp
     * throws UninitializedPropertyAccessException.
     */
    lateinit var liveCapturePermissions: LiveCapturePermissions
        private set
    lateinit var streamToolPermissions: StreamToolPermissions
        private set

    override fun createBinding(inflater: LayoutInflater): ActivityCvmElfBinding {
        return ActivityCvmElfBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Called just before finish() by the quit buttons, the error dialog's quit button, the group
     * exit confirmation, the no-pod dialog and the double back press.
     */
    fun onCvmReleased() {}

    private val logTag = CvmElfActivity::class.java.simpleName
    /**
     * The extra is read from the intent under "_extra_" on first access and cached after that; it
     * is null when the intent carries none, and checkPadSelected turns a missing pod into a
     * dialog.
     */
    private val extraProvider = lazy { intent.getParcelableExtra<InExtra>("_extra_") }
    internal val extra: InExtra?
        get() = extraProvider.value

    /**
     * The report session is the source of startup ids; isConnectionActive asks it whether a given
     * id is still current, and it also provides timestamps, stage reports and the platform code
     * used in events.
     */
    private val reportSession = RtcReportSession()

    /**
     * The controller is created lazily on first use, and its gate lambda reads engineSession on
     * every call, so once releaseEngineSession clears the lease the gate answers false.
     */
    private val statsController = lazy {
        createVideoInjectionController(lifecycleScope) { engineSession?.isActive == true }
    }
    /**
     * The floating-ball controller is attached in setUp, gets progress from updateNetworkStats, is
     * hidden when an error dialog opens and is torn down in onDestroy.
     */
    private val playerStatusHelper = FloatBallController(reportSession)

    /**
     * Holds the elapsedRealtime of the last back press that only showed the toast. Example:
     * presses at 10000 ms and 11500 ms differ by 1500 ms, which is under 2000, so the second press
     * exits.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * Each pair is rtt in ms and a loss rate; onNetworkQuality passes a loss rate clamped to
     * 0..100.
     */
    private val networkQualityLiveData = MutableLiveData<Pair<Int, Int?>>()

    /**
     * Volatile because token requests, SDK callbacks and UI code all write it. It moves from
     * BUSINESS_TOKEN or SESSION_TOKEN to SDK_INITIALIZATION, then to RTC_CONNECTION, then to
     * STREAM; the error dialog labels failures with it and decides from it whether to release the
     * lease.
     */
    @Volatile
    private var connectionPhase: ConnectionPhase = ConnectionPhase.BUSINESS_TOKEN

    /**
     * Set by the first error dialog that is actually built. Nothing in this class clears it, so
     * after that isConnectionActive is false for every id and all gated callbacks stop.
     */
    @Volatile
    private var errorShown = false

    /**
     * Single-pod connect. It builds the config with buildPlayConfig, starts the SDK timing, waits
     * for SDK readiness and starts the engine with a player listener bound to the same padCode and
     * startup id. It returns early at each check if the attempt was superseded, errored or lost
     * its lease.
     */
    private suspend fun connectCloudPhone(tokenResponse: StsTokenResponse) {
        // The id current at entry; every callback below compares against it, so events from an
        // attempt that is no longer current are ignored.
        val startupId = reportSession.eventId()
        val padCode = extra?.currPod?.padCode
        val tokenReadyAt = reportSession.now()
        if (!isConnectionActive(startupId)) return
        reportSession.businessStage(padCode, "preview_idle", tokenReadyAt, startupId)
        val phoneConfig = buildPlayConfig(
            this,
            padCode ?: "",
            tokenResponse.token ?: "",
            startupId,
            binding.player,
            0,
            object : IStreamListener {
                override fun onFirstAudioFrame(uid: String) {
                    XLog.d(logTag, "onFirstAudioFrame $uid")
                    ThreadUtils.runOnUiThread { }
                }

                // The first frame marks the stream as live. From then on an error also releases
                // the lease, and the SDK duration started at beginSdkMeasurement is reported.
                override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
                    if (!isConnectionActive(startupId)) return
                    connectionPhase = ConnectionPhase.STREAM
                    Log.i("VMOS-CloudEntry", "stage=FIRST_FRAME padCode=$padCode size=${width}x$height")
                    reportSdkDuration(padCode, startupId)
                    XLog.d(logTag, "onFirstRemoteVideoFrame: uid: $uid, width: $width, height: $height")
                    ThreadUtils.runOnUiThread { }
                }

                override fun onRemoteAudio(byteBuffer: ByteBuffer) {
                    XLog.d(logTag, "onRemoteAudio: ")
                }

                override fun onScreenRotation(rotation: Int) {
                    XLog.d(logTag, "onScreenRotation: $rotation")
                    // applyStreamRotation gets a gate that stops stale attempts and a callback
                    // that reapplies both nav-bar sets from the stored preferences once the
                    // rotation is handled.
                    applyStreamRotation(
                        rotation,
                        { isConnectionActive(startupId) },
                        {
                            updateNavBarsVisibility(KVPool.isShowNavbar)
                            updateProNavBars(KVPool.podProMode)
                        },
                    )
                }

                override fun onStreamConnectionStateChanged(state: Int, connectErrCode: Int) {
                    if (!isConnectionActive(startupId)) return
                    XLog.d(logTag, "onStreamConnectionStateChanged: $state, $connectErrCode")
                    // A state 16 with a nonzero error code is dropped while the last
                    // onNetworkChanged state was 3. Example: state=16, err=5, streamState=3
                    // returns here; the same event with streamState null goes on to the dialog.
                    if (state == 16 && connectErrCode != 0 && streamState == 3) return
                    ThreadUtils.runOnUiThread {
                        // Only states 7, 15 and 16 raise the dialog, and they also fire an
                        // error-code event with the pad code; any other state is only logged.
                        if (state == 7 || state == 15 || state == 16) {
                            Reporter.fireV2(
                                REvent.phone_play_error_code(state.toString(), extra?.currPod?.padCode ?: "")
                            )
                            showErrorDialog(state, msg = resources.getString(R.string.ui))
                        }
                    }
                }

                override fun onStreamPaused() {
                    XLog.d(logTag, "onStreamPaused ")
                    ThreadUtils.runOnUiThread { }
                }

                override fun onVideoSizeChanged(uid: String, width: Int, height: Int) {
                    XLog.d(logTag, "onVideoSizeChanged: uid: $uid, width: $width, height: $height")
                    ThreadUtils.runOnUiThread { }
                }
            }
        )
        // Timing starts before the readiness wait, so the duration reported at the first frame
        // includes the time spent waiting for the SDK.
        reportSession.beginSdkMeasurement(startupId)
        val sdkStartedAt = reportSession.now()

        connectionPhase = ConnectionPhase.SDK_INITIALIZATION
        // Suspends until the SDK reports readiness; false leads to a timeout report and dialog,
        // but only if this attempt is still current.
        val playerReady = GalnoLixInitialization.awaitReady()
        if (!playerReady) {
            if (isConnectionActive(startupId)) reportSdkInitTimeout()
            return
        }
        // Checked again because the activity may have errored or released the lease while this
        // coroutine was suspended.
        if (!isConnectionActive(startupId)) return
        reportSession.businessStage(padCode, "sdk_ready", sdkStartedAt, startupId)

        connectionPhase = ConnectionPhase.RTC_CONNECTION
        Log.i("VMOS-CloudEntry", "stage=RTC_CONNECTION padCode=$padCode rtcUserIdLength=24")
        // The stats controller is reset and the capture state refreshed before the engine starts,
        // so a new stream begins with cleared counters.
        statsController.value.reset()
        liveCapturePermissions.updateCapture()
        GalnoLixEngine.start(phoneConfig, createPlayerListener(padCode, startupId))
    }

    /**
     * Group variant of connectCloudPhone. It builds the config inline with multi-control on and
     * the peer pad codes, and otherwise follows the same readiness checks and start order.
     */
    private suspend fun connectCloudPhoneMulti(tokenResponse: StsTokenResponse, removeMainList: List<String>?) {
        val startupId = reportSession.eventId()
        val padCode = extra?.currPod?.padCode
        val tokenReadyAt = reportSession.now()
        if (!isConnectionActive(startupId)) return
        reportSession.businessStage(padCode, "preview_idle", tokenReadyAt, startupId)

        val videoDefinition: VideoDefinition = KVPool.elfVideoDefinition
        val userId = UserManager.getUserInfo()?.userId
        // Each builder option copies a stored user preference (sensors, clipboard, camera, mic,
        // audio, render mode) into the engine config at connect time; changing a preference later
        // does not change this config.
        val phoneConfig = PhonePlayConfig.Builder()
            .telemetryConnectionId(startupId)
            .context(this)
            .padCode(extra?.currPod?.padCode ?: "")
            .token(tokenResponse.token ?: "")
            .userId(DeviceHasher.hash(DeviceUtils.getUniqueDeviceId(), userId ?: ""))
            .clientType(MainApplication.getClientType())
            .rotation(1)
            .container(binding.player)
            .enableMultiControl(true)
            .setPadCodes(removeMainList!!)
            .videoStreamProfileId(videoDefinition.width, videoDefinition.height, videoDefinition.frameRate)
            .enableGyroscopeSensor(KVPool.sensorPermission)
            .enableVibrator(KVPool.vibratorPermission)
            .enableLocationService(KVPool.locationPermission)
            .enableLocalKeyboard(KVPool.localInput)
            .enableClipboardLocalPhoneSync(true)
            .enableClipboardCloudPhoneSync(KVPool.isRealPhoneClipboardToPod)
            .enableCamera(KVPool.shouldEnableCloudCamera())
            .enableMic(KVPool.shouldEnableCloudMicrophone())
            .streamType(if (KVPool.podAudioEnable) "both" else "video")
            .videoRenderMode(if (KVPool.podFullScreen) 3 else 2)
            .videoRotationMode(0)
            .autoRecycleTime(KVPool.vmNoOpWaitTimeSecond)
            .streamListener(object : IStreamListener {
                override fun onFirstAudioFrame(uid: String) {
                    XLog.d(logTag, "onFirstAudioFrame $uid")
                    ThreadUtils.runOnUiThread { }
                }

                override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
                    if (!isConnectionActive(startupId)) return
                    connectionPhase = ConnectionPhase.STREAM
                    Log.i("VMOS-CloudEntry", "stage=FIRST_FRAME padCode=$padCode size=${width}x$height")
                    reportSdkDuration(padCode, startupId)
                    XLog.d(logTag, "onFirstRemoteVideoFrame: uid: $uid, width: $width, height: $height")
                    ThreadUtils.runOnUiThread { }
                }

                override fun onRemoteAudio(byteBuffer: ByteBuffer) {
                    XLog.d(logTag, "onRemoteAudio: ")
                }

                override fun onScreenRotation(rotation: Int) {
                    XLog.d(logTag, "onScreenRotation: $rotation")
                    applyStreamRotation(
                        rotation,
                        { isConnectionActive(startupId) },
                        {
                            updateNavBarsVisibility(KVPool.isShowNavbar)
                            updateProNavBars(KVPool.podProMode)
                        },
                    )
                }

                // Same state filter as the single-pod listener, but no error-code event is fired
                // before the dialog here.
                override fun onStreamConnectionStateChanged(state: Int, connectErrCode: Int) {
                    if (!isConnectionActive(startupId)) return
                    XLog.d(logTag, "onStreamConnectionStateChanged: $state, $connectErrCode")
                    if (state == 16 && connectErrCode != 0 && streamState == 3) return
                    ThreadUtils.runOnUiThread {
                        if (state == 7 || state == 15 || state == 16) {
                            showErrorDialog(state, msg = resources.getString(R.string.ui))
                        }
                    }
                }

                override fun onStreamPaused() {
                    XLog.d(logTag, "onStreamPaused ")
                    ThreadUtils.runOnUiThread { }
                }

                override fun onVideoSizeChanged(uid: String, width: Int, height: Int) {
                    XLog.d(logTag, "onVideoSizeChanged: uid: $uid, width: $width, height: $height")
                    ThreadUtils.runOnUiThread { }
                }
            })
            .streamType(if (KVPool.podAudioEnable) "both" else "video")
            .build()

        reportSession.beginSdkMeasurement(startupId)
        val sdkStartedAt = reportSession.now()
        // From here on the steps match connectCloudPhone one for one; a change to one startup path
        // usually needs the same change in the other.
        connectionPhase = ConnectionPhase.SDK_INITIALIZATION
        val playerReady = GalnoLixInitialization.awaitReady()
        if (!playerReady) {
            if (isConnectionActive(startupId)) reportSdkInitTimeout()
            return
        }
        if (!isConnectionActive(startupId)) return
        reportSession.businessStage(padCode, "sdk_ready", sdkStartedAt, startupId)
        connectionPhase = ConnectionPhase.RTC_CONNECTION
        Log.i("VMOS-CloudEntry", "stage=RTC_CONNECTION padCode=$padCode rtcUserIdLength=24")
        statsController.value.reset()
        liveCapturePermissions.updateCapture()
        GalnoLixEngine.start(phoneConfig, createPlayerListener(padCode, startupId))
    }

    /**
     * onPlaySuccess, onError and the quality updates are gated on the connection id. Network state
     * updates are always recorded.
     */
    private fun createPlayerListener(padCode: String?, connectionId: String) = object : IPlayerListener {
        // Runs only for the current attempt; the three setup calls are posted to the UI thread,
        // and registerEngineCallbacks itself returns when the lease is no longer active.
        override fun onPlaySuccess(videoStreamProfileId: Int) {
            if (!isConnectionActive(connectionId)) return
            ThreadUtils.runOnUiThread {
                registerEngineCallbacks()
                startOwnershipCheck()
                startOverdueCheck()
            }
        }

        // Logs the phase the failure happened in, then routes the engine code and message to the
        // error dialog, which posts to the UI thread itself.
        override fun onError(code: Int, msg: String) {
            if (!isConnectionActive(connectionId)) return
            Log.w("VMOS-CloudEntry", "stage=$connectionPhase padCode=$padCode code=$code")
            showErrorDialog(code, msg = msg)
        }

        override fun onNetworkChanged(state: Int) {
            // Stored even for attempts that are no longer current; the stream listeners read it to
            // drop state-16 events while it is 3.
            streamState = state
        }

        // The engine reports the round-trip time alone; the loss rate then reads 0.
        override fun networkQualityRtt(rtt: Int) {
            if (!isConnectionActive(connectionId)) return
            this@CvmElfActivity.onNetworkQuality(rtt, 0)
        }

        override fun onServiceInit(extras: Map<String, Any>?) {
            if (!isConnectionActive(connectionId)) return
            // The "ingestType" value from the service extras becomes the platform code that later
            // quality and duration reports carry.
            reportSession.updatePlatform(extras?.get("ingestType"))
        }

        override fun onWarning(code: Int, msg: String) {
            XLog.w(logTag, "onWarning: $code, $msg")
        }

        override fun onMultiCloudPhoneJoin(padCode: String) {}

        override fun onMultiCloudPhoneLeave(padCode: String) {}
    }

    /**
     * All three must hold. Example: once an error dialog sets errorShown, or releaseEngineSession
     * clears the lease, the result is false for every id and gated callbacks return.
     */
    private fun isConnectionActive(requestId: String): Boolean {
        return !errorShown && engineSession?.isActive == true && reportSession.isActive(requestId)
    }

    @Volatile
    private var engineSession: RtcPlaybackOwnership.Lease? = null
    /**
     * Replaced freely by the toggle handlers and on configuration change; only the latest
     * reference gets armdevice_u() on pause or error.
     */
    private var ballPopup: BallPopup? = null
    /**
     * Holds the last error dialog or group exit confirmation; while it is showing,
     * showErrorDialogOnUi refuses to open another dialog.
     */
    private var loadingDialog: TipsDialog? = null

    /**
     * Only one countdown is kept; startCountDown calls armdevice_f() on the old worker before
     * replacing it.
     */
    private var countDownWorker: CountDownWorker? = null
    private var ownershipJob: Job? = null
    private var overdueJob: Job? = null
    private var networkQualityJob: Job? = null

    private var isProModeIntent: Boolean? = false
    /**
     * -1 in these three means no sample yet; reportNetworkQuality sends nothing until both rtt and
     * loss are at least 0.
     */
    private var lastRtt: Int = -1
    private var lastPacketLossRate: Int = -1
    private var lastNetworkQualityTime: Long = -1
    private var streamState: Int? = null

    /**
     * The report repeats every 30000 ms, a sample older than 60000 ms is not sent, and an rtt
     * above 30000 ms is dropped before it is stored.
     */
    private val networkQualityReportIntervalMs = 30000L
    private val networkQualityReportWindowMs = 60000L
    private val maxRttMs = 30000

    /**
     * With no pod, shows a confirm dialog without a cancel button, whose confirm finishes the
     * screen, and returns false so setUp stops before acquiring a lease.
     */
    private fun checkPadSelected(): Boolean {
        if (extra?.currPod == null) {
            val content = resources.getString(R.string.Pd)
            DialogPacks.showConfirm(
                this,
                content = content,
                cancelText = null,
                onShow = { popup ->
                    popup.binding.dialogConfirm.armdevice_ad {
                        onCvmReleased()
                        finish()
                    }
                }
            )
            return false
        }
        return true
    }

    fun getNetworkQualityLiveData(): LiveData<Pair<Int, Int?>> = networkQualityLiveData

    /**
     * Reading this forces the lazy controller to be created if nothing has used it yet.
     */
    fun getStatsController(): VideoInjectionController = statsController.value

    /**
     * Records the engine state in the failure report, then opens the error dialog with no code and
     * the generic message.
     */
    private fun reportSdkInitTimeout() {
        reportSession.failed(
            extra?.currPod?.padCode,
            "sdk_init_timeout",
            "engineState=" + GalnoLixEngine.engineState,
        )
        showErrorDialog(null, msg = resources.getString(R.string.ui))
    }

    /**
     * Only request codes that CloudMediaPermissionManager recognises are forwarded to it; other
     * codes stop after super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionManager = CloudMediaPermissionManager
        if (!permissionManager.isPermissionRequestCode(requestCode)) return
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Drops rtt values outside 0..30000 and clamps loss to 0..100. Example: rtt=45, loss=130
     * stores 45 and 100, updates the views, and starts the report loop if none is running.
     */
    fun onNetworkQuality(rtt: Int, packetLossRate: Int) {
        if (rtt < 0 || rtt > maxRttMs) return
        val lossRate = packetLossRate.coerceIn(0, 100)
        XLog.d(logTag, "networkQuality: rtt=$rtt, packetLossRate=$lossRate")
        // The samples and the job are touched only on the UI thread, so the job check and the
        // launch below do not race each other.
        ThreadUtils.runOnUiThread {
            lastRtt = rtt
            lastPacketLossRate = lossRate
            lastNetworkQualityTime = System.currentTimeMillis()
            updateNetworkStats(rtt, lossRate)
            val job = networkQualityJob
            // A null or finished job means no loop is running. The first sample is reported at
            // once, then every 30 s until lifecycleScope ends or resetNetworkStats cancels the
            // job, so at most one loop runs at a time.
            if (job == null || !job.isActive) {
                reportNetworkQuality()
                networkQualityJob = lifecycleScope.launch {
                    while (isActive) {
                        delay(networkQualityReportIntervalMs)
                        reportNetworkQuality()
                    }
                }
            }
        }
    }

    /**
     * Repeat calls only reset the stats controller again, because the lease is already null after
     * the first call.
     */
    private fun releaseEngineSession() {
        statsController.value.reset()
        engineSession?.release()
        engineSession = null
    }

    /**
     * Needs both samples to be at least 0. Example: last sample at t=0 and a loop tick at t=90000
     * gives an age of 90000 > 60000, so nothing is sent, but the loop keeps running.
     */
    private fun reportNetworkQuality() {
        if (lastRtt >= 0 && lastPacketLossRate >= 0) {
            // Stale samples are not reported.
            if (System.currentTimeMillis() - lastNetworkQualityTime > networkQualityReportWindowMs) return
            Reporter.fireV2(
                REvent.phone_network_quality(
                    extra?.currPod?.padCode,
                    lastRtt.toString(),
                    lastPacketLossRate.toString(),
                    reportSession.platformCode(),
                )
            )
        }
    }

    /**
     * The report session gives null when it has no duration for this id, and then nothing is
     * fired; both the first frame and the startup timeout call this.
     */
    private fun reportSdkDuration(padCode: String?, connectionId: String) {
        val duration = reportSession.takeSdkDuration(connectionId)
        if (duration != null) {
            val platform = "app:" + reportSession.platformCode()
            lifecycleScope.launch {
                Reporter.fireV2(REvent.phone_sdk_duration(padCode, duration.toString(), platform))
            }
        }
    }

    /**
     * Order matters: the permission helpers are set first, the pod is checked, the lease is taken
     * before the views and report session start, the countdown runs from now, and the token and
     * SDK wait happen in a coroutine.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        liveCapturePermissions = LiveCapturePermissions(
            this,
            { engineSession?.isActive == true },
            true,
            R.string.w1,
        )
        streamToolPermissions = StreamToolPermissions(
            this,
            { engineSession?.isActive == true },
            { granted -> GalnoLixEngine.enableCamera(granted) },
            { type, _ -> if (type == PermissionType.CAMERA) R.string.w1 else R.string.Ym },
        )
        applySystemBarInsets(binding.topBar, null)
        if (!checkPadSelected()) return
        engineSession = playbackOwnership.acquirePreview()
        PermissionManagerActivity.syncPermissions()
        initViews()
        playerStatusHelper.onVmAttached(this, extra?.currPod)
        val padCode = extra?.currPod?.padCode
        reportSession.start(padCode)
        // This id ties the token request, the countdown and the connect call to one attempt.
        val launchStartId = reportSession.eventId()
        startCountDown(immediateStart = true)
        lifecycleScope.launch {
            val startStatus = prepareRtcStartup(
                { GalnoLixInitialization.awaitReady() },
                { requestStartupToken(launchStartId) },
            )
            // Stops if the countdown, an error or a lost lease ended the attempt while the token
            // and SDK wait were running.
            if (!isConnectionActive(launchStartId)) return@launch
            val tokenResponse = startStatus.data
            val token = tokenResponse?.token
            // Connecting needs no failure, a response and a non-blank token; anything else goes to
            // the failure branch.
            if (startStatus.failure == null && tokenResponse != null && token != null && !token.isBlank()) {
                if (extra?.syncModeDataList != null) {
                    // Peers are the sync list's pad codes without null codes and without the
                    // current pod. Example: codes [A, B, null] with current A give [B].
                    val peerPadCodes = extra?.syncModeDataList
                        ?.mapNotNull { it.padCode }
                        ?.filter { code -> code != padCode }
                    connectCloudPhoneMulti(tokenResponse, peerPadCodes)
                } else {
                    connectCloudPhone(tokenResponse)
                }
            } else {
                // When no failure was reported but the token is unusable, a failure is built for
                // the current phase with the lb message.
                val failure = startStatus.failure
                    ?: CloudPhoneError(connectionPhase, message = getString(R.string.lb))
                reportSession.failed(padCode, "business_token_failed", failure.message, launchStartId)
                showErrorDialog(failure.code, "", failure.message, failure = failure)
            }
        }
    }

    /**
     * Picks the token phase by group mode, fetches the token through cloudEntryRequest and records
     * a success or failure stage. A response without a failure but with a missing or blank token
     * becomes a failure with code 200.
     */
    private suspend fun requestStartupToken(
        startupId: String,
    ): CloudEntryResult<StsTokenResponse> {
        val tokenStartedAt = reportSession.now()
        val hasSdkSession = extra?.syncModeDataList != null
        connectionPhase = if (hasSdkSession) ConnectionPhase.SESSION_TOKEN else ConnectionPhase.BUSINESS_TOKEN
        Log.i("VMOS-CloudEntry", "stage=$connectionPhase padCode=${extra?.currPod?.padCode}")
        var tokenResult = cloudEntryRequest(connectionPhase) {
            fetchStartupToken(this@CvmElfActivity, hasSdkSession)
        }
        // Example: failure null and token "  " gives tokenReady false, so the stage is
        // "business_token_failed" and the result is rewritten below.
        val tokenReady = tokenResult.failure == null && tokenResult.data?.token?.let { !it.isBlank() } == true
        reportSession.businessStage(
            extra?.currPod?.padCode,
            if (tokenReady) "business_token" else "business_token_failed",
            tokenStartedAt,
            startupId,
        )
        if (tokenResult.failure == null && !tokenReady) {
            tokenResult = CloudEntryResult(
                null,
                CloudPhoneError(connectionPhase, 200, 200, getString(R.string.lb)),
            )
        }
        return tokenResult
    }

    /**
     * Replaces the startup countdown with a new 20-tick worker. On finish it raises the timeout
     * dialog only if GalnoLixEngine.status is not 4 and the attempt is still live.
     */
    private fun startCountDown(immediateStart: Boolean) {
        // Captured when this is called, so a countdown started for one attempt never raises a
        // timeout for a later one.
        val startupId = reportSession.eventId()
        val padCode = extra?.currPod?.padCode
        val startedAt = reportSession.now()
        ThreadUtils.runOnUiThread {
            // Called on the old worker before it is replaced, so only the newest countdown can
            // fire onFinish.
            countDownWorker?.armdevice_f()
            val worker = CountDownWorker(
                this,
                20,
                autoStart = false,
                onFinish = {
                    if (GalnoLixEngine.status != 4) {
                        if (isConnectionActive(startupId)) {
                            reportSession.businessStage(padCode, "startup_timeout", startedAt, startupId)
                            reportSdkDuration(padCode, startupId)
                            showErrorDialog(null, "", resources.getString(R.string.`as`))
                        }
                    }
                },
            )
            countDownWorker = worker
            // showErrorDialogOnUi passes false, which swaps in a worker that is never started
            // after armdevice_f() is called on the running one.
            if (immediateStart) worker.armdevice_y()
        }
    }

    /**
     * Both orientation layouts get the same label and icon, so switching orientation shows a
     * consistent mute state.
     */
    private fun updateAudioButtons(podAudioEnable: Boolean) {
        val btnResId = if (podAudioEnable) {
            R.drawable.armdeviceInfo_d
        } else {
            R.drawable.armdeviceInfo_c
        }
        val textResId = if (podAudioEnable) {
            R.string.ti
        } else {
            R.string.Xj
        }
        val audioTxt = resources.getString(textResId)
        binding.tvMute.text = audioTxt
        binding.ivMute.setImageDrawable(resources.getDrawable(btnResId))
        binding.tvMuteLand.text = audioTxt
        binding.ivMuteLand.setImageDrawable(resources.getDrawable(btnResId))
    }

    override fun finish() {
        // The lease is released before the activity finishes on every path that calls finish,
        // including dialog buttons and the expiry notice.
        releaseEngineSession()
        super.finish()
    }

    override fun onStart() {
        super.onStart()
        XLog.d(logTag, "onStart: ")
    }

    private fun toggleBallPopupLog(action: String) {
        // The mode argument is always "pro", and the pad code comes from BallElf's current VM, not
        // from the extra.
        Reporter.fireV2(REvent.phone_play_action(action, BallElf.current()?.currentVm?.padCode, "pro"))
    }

    /**
     * Called from setUp and again by the pro and common toggles just before recreate(); every run
     * replaces the handlers and installs a new BallElf.
     */
    private fun initViews() {
        isProModeIntent = intent.getBooleanExtra("promode", false)

        window.applySystemBars(true, true, false, true)
        BarUtils.setNavBarVisibility(this, false)

        updateNavBarsVisibility(KVPool.isShowNavbar)

        if (KVPool.podProMode) {
            playerStatusHelper.showProMode(this, extra?.currPod)
        }

        val podAudioEnable = KVPool.podAudioEnable
        updateAudioButtons(podAudioEnable)

        binding.tvCvname.text = extra?.currPod?.padName
        binding.tvCvnameLand.text = extra?.currPod?.padName

        // The three portrait and three landscape keys send BACK, HOME and JOB to the cloud phone
        // through the engine.
        binding.flBackPortrait.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.BACK) }
        binding.flHomePortrait.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.HOME) }
        binding.flTaskPortrait.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.JOB) }
        binding.flBackLand.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.BACK) }
        binding.flHomeLand.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.HOME) }
        binding.flTaskLand.armdevice_ac(0L) { GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.JOB) }

        // The floating ball toggles the popup: if armdevice_aj() is true the current popup gets
        // armdevice_u(), otherwise a fresh BallPopup(0, 0) is built and handed to XPopup.
        playerStatusHelper.setFloatBallClickListener {
            if (ballPopup == null) {
                ballPopup = BallPopup(this, 0, 0)
            }
            if (ballPopup?.armdevice_aj() == true) {
                ballPopup?.armdevice_u()
            } else {
                ballPopup = null
                ballPopup = BallPopup(this, 0, 0)
                XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
            }
            KeyboardUtils.hideSoftInput(this)
        }

        // In group mode BallElf gets the sync list and true for the group flag; otherwise it gets
        // the cached VM list, or an empty list, and false. Its callbacks feed nav bars, key side,
        // quality text, audio buttons and popups back into this activity.
        if (extra?.syncModeDataList != null) {
            BallElf.install(
                BallElfImpl(
                    extra?.syncModeDataList ?: ArrayList(),
                    { ballPopup?.armdevice_u() },
                    null,
                    { isShow -> updateNavBarsVisibility(isShow) },
                    null,
                    { backOnLeft -> updateBackButtonSide(backOnLeft) },
                    { qualityLevel -> updateQualityText(qualityLevel) },
                    { audioEnable -> updateAudioButtons(audioEnable) },
                    true,
                    { popupType ->
                        ballPopup = null
                        ballPopup = BallPopup(this, popupType, 0)
                        XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
                        KeyboardUtils.hideSoftInput(this)
                    },
                )
            )
        } else {
            val cachedVmList = ElfVmCache.getVmList()
            BallElf.install(
                BallElfImpl(
                    cachedVmList ?: ArrayList(),
                    { ballPopup?.armdevice_u() },
                    null,
                    { isShow -> updateNavBarsVisibility(isShow) },
                    null,
                    { backOnLeft -> updateBackButtonSide(backOnLeft) },
                    { qualityLevel -> updateQualityText(qualityLevel) },
                    { audioEnable -> updateAudioButtons(audioEnable) },
                    false,
                    { popupType ->
                        ballPopup = null
                        ballPopup = BallPopup(this, popupType, 0)
                        XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
                        KeyboardUtils.hideSoftInput(this)
                    },
                )
            )
        }
        // Updates the delay and loss labels in both layouts. Locales equal to zh or containing
        // zh_CN, zh_TW or HK get the localized label, others get "PLR ". Example: rtt 80 and loss
        // null show "80ms" and "PLR 0%".
        BallElf.current()?.onNetworkStatsChanged = { rtt, packetLossRate ->
            armdevice_am {
                binding.tvDelay.text = "${rtt}ms"
                binding.tvDelayLand.text = "${rtt}ms"
                val localeName = resources?.configuration?.locale?.toString()
                val isChinese = localeName != null && (localeName == "zh" ||
                        localeName.contains("zh_CN") ||
                        localeName.contains("zh_TW") ||
                        localeName.contains("HK"))
                val label = if (isChinese) "\u4e22\u5305\u7387 " else "PLR "
                binding.tvPacketLoss.text = label + (packetLossRate ?: 0) + '%'
                binding.tvPacketLossLand.text = label + (packetLossRate ?: 0) + '%'
            }
        }
        // Without a ball manager the default quality text is shown.
        updateQualityText(BallElf.current()?.videoDefinitionIndex ?: -1)

        // Group play uploads to all synced phones, single play to one; nothing happens when no
        // BallElf is installed.
        binding.tvUpload.armdevice_ad {
            toggleBallPopupLog("upload")
            if (BallElf.current()?.isGroupPlay == true) {
                BallElf.current()?.uploadSync()
            } else {
                BallElf.current()?.upload()
            }
        }
        // Same toggle as the floating ball, but builds BallPopup(0, 1).
        binding.tvCutBoard.armdevice_ad {
            toggleBallPopupLog("clipboard")
            if (ballPopup == null) {
                ballPopup = BallPopup(this, 0, 1)
            }
            if (ballPopup?.armdevice_aj() == true) {
                ballPopup?.armdevice_u()
            } else {
                ballPopup = null
                ballPopup = BallPopup(this, 0, 1)
                XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
            }
            KeyboardUtils.hideSoftInput(this)
        }
        binding.tvRestart.armdevice_ad {
            toggleBallPopupLog("reboot")
            if (BallElf.current()?.isGroupPlay == true) {
                BallElf.current()?.syncReboot()
            } else {
                BallElf.current()?.reboot()
            }
        }
        // The live-streaming dialog is built with three builder flags turned off.
        binding.tvLive.armdevice_ad {
            toggleBallPopupLog("live")
            XPopup.Builder(this)
                .armdevice_au(false)
                .armdevice_as(false)
                .armdevice_an(false)
                .asCustom(LiveStreamingDialog(this, 0))
                .armdevice_as()
        }
        binding.tvRestartLand.armdevice_ad {
            toggleBallPopupLog("reboot")
            if (BallElf.current()?.isGroupPlay == true) {
                BallElf.current()?.syncReboot()
            } else {
                BallElf.current()?.reboot()
            }
        }
        binding.tvUploadLand.armdevice_ad {
            toggleBallPopupLog("upload")
            if (BallElf.current()?.isGroupPlay == true) {
                BallElf.current()?.uploadSync()
            } else {
                BallElf.current()?.upload()
            }
        }
        binding.tvCutBoardLand.armdevice_ad {
            toggleBallPopupLog("clipboard")
            if (ballPopup == null) {
                ballPopup = BallPopup(this, 0, 1)
            }
            if (ballPopup?.armdevice_aj() == true) {
                ballPopup?.armdevice_u()
            } else {
                ballPopup = null
                ballPopup = BallPopup(this, 0, 1)
                XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
            }
            KeyboardUtils.hideSoftInput(this)
        }
        // Group mode asks for confirmation first; single mode posts "createCvmSuccess", calls the
        // hook and finishes at once.
        binding.tvOut.armdevice_ad {
            toggleBallPopupLog("quit")
            if (extra?.syncModeDataList != null) {
                confirmExit()
            } else {
                EventBusManager.getInstance().defaultBus().post(MessageEvent("createCvmSuccess"))
                onCvmReleased()
                finish()
            }
        }
        binding.tvOutLand.armdevice_ad {
            toggleBallPopupLog("quit")
            if (extra?.syncModeDataList != null) {
                confirmExit()
            } else {
                EventBusManager.getInstance().defaultBus().post(MessageEvent("createCvmSuccess"))
                onCvmReleased()
                finish()
            }
        }
        // The more and quality views in both layouts share the popup toggle with BallPopup(0, 0).
        val moreViews = listOf(binding.tvMore, binding.tvMoreLand, binding.tvQuality, binding.tvQualityLand)
        for (moreView in moreViews) {
            moreView.armdevice_ad {
                if (ballPopup == null) {
                    ballPopup = BallPopup(this, 0, 0)
                }
                if (ballPopup?.armdevice_aj() == true) {
                    ballPopup?.armdevice_u()
                } else {
                    ballPopup = null
                    ballPopup = BallPopup(this, 0, 0)
                    XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
                }
                KeyboardUtils.hideSoftInput(this)
            }
        }

        binding.navBarProTop.visibility = if (KVPool.podProMode) View.VISIBLE else View.GONE
        binding.navBarProRight.visibility = if (KVPool.podProMode) View.VISIBLE else View.GONE
        // Acts only when pro mode is off. It saves the preference, shows the bars and rebuilds the
        // views, and recreate() then makes a new instance that reads the saved preference.
        for (proView in listOf(binding.tvPro, binding.tvProLand)) {
            proView.armdevice_ad {
                if (!KVPool.podProMode) {
                    KVPool.podProMode = true
                    binding.navBarProTop.visibility = View.VISIBLE
                    binding.navBarProRight.visibility = View.VISIBLE
                    initViews()
                    recreate()
                }
            }
        }
        for (commonView in listOf(binding.tvCommon, binding.tvCommonLand)) {
            commonView.armdevice_ad {
                // Leaving pro mode also fires a "uiBall" action event and refreshes the floating
                // ball for the new mode before recreate().
                if (KVPool.podProMode) {
                    Reporter.fireV2(
                        REvent.phone_play_action("uiBall", BallElf.current()?.currentVm?.padCode, "pro")
                    )
                    KVPool.podProMode = false
                    binding.navBarProTop.visibility = View.GONE
                    binding.navBarProRight.visibility = View.GONE
                    initViews()
                    ThreadUtils.runOnUiThread {
                        playerStatusHelper.refreshMode(this, extra?.currPod, KVPool.podProMode)
                    }
                    recreate()
                }
            }
        }
        // Labels are set from the state before the flip, and the engine then gets the new state.
        // Example: audio on shows Xj, podAudioEnable becomes false and muteAudio(true) is sent.
        binding.flMute.armdevice_ad {
            if (KVPool.podAudioEnable) {
                binding.tvMuteLand.text = resources.getString(R.string.Xj)
                binding.ivMute.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_c))
                binding.tvMute.text = resources.getString(R.string.Xj)
                binding.ivMuteLand.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_c))
            } else {
                binding.tvMute.text = resources.getString(R.string.ti)
                binding.ivMute.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_d))
                binding.tvMuteLand.text = resources.getString(R.string.ti)
                binding.ivMuteLand.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_d))
            }
            KVPool.podAudioEnable = !KVPool.podAudioEnable
            GalnoLixEngine.muteAudio(!KVPool.podAudioEnable)
        }
        binding.flMuteLand.armdevice_ad {
            if (KVPool.podAudioEnable) {
                binding.tvMuteLand.text = resources.getString(R.string.Xj)
                binding.ivMuteLand.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_c))
                binding.tvMute.text = resources.getString(R.string.Xj)
                binding.ivMute.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_c))
            } else {
                binding.tvMuteLand.text = resources.getString(R.string.ti)
                binding.ivMuteLand.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_d))
                binding.tvMute.text = resources.getString(R.string.ti)
                binding.ivMute.setImageDrawable(resources.getDrawable(R.drawable.armdeviceInfo_d))
            }
            KVPool.podAudioEnable = !KVPool.podAudioEnable
            GalnoLixEngine.muteAudio(!KVPool.podAudioEnable)
        }

        // The name views toggle a popup of type 2, built as BallPopup(2, 0).
        for (nameView in listOf(binding.tvCvname, binding.tvCvnameLand)) {
            nameView.armdevice_ad {
                if (ballPopup == null) {
                    ballPopup = BallPopup(this, 2, 0)
                }
                if (ballPopup?.armdevice_aj() == true) {
                    ballPopup?.armdevice_u()
                } else {
                    ballPopup = null
                    ballPopup = BallPopup(this, 2, 0)
                    XPopup.Builder(this).armdeviceInfo_g(true).asCustom(ballPopup).armdevice_as()
                }
                KeyboardUtils.hideSoftInput(this)
            }
        }
    }

    /**
     * Cancels any earlier poll, then checks ownership every 300000 ms. A failure opens the error
     * dialog and ends the loop; other exceptions are logged and the loop retries;
     * CancellationException is rethrown so cancel() still stops it.
     */
    private fun startOwnershipCheck() {
        ownershipJob?.cancel()
        ownershipJob = lifecycleScope.launch {
            while (true) {
                val padCode = extra?.currPod?.padCode ?: return@launch
                val supplierType = extra?.currPod?.supplierType
                try {
                    val ownershipResult = cloudEntryRequest(ConnectionPhase.OWNERSHIP) {
                        checkDeviceOwnership(supplierType, padCode)
                    }
                    if (ownershipResult.failure == null) {
                        XLog.w(logTag, "ownershipCheck: \u8bbe\u5907\u5c5e\u4e8e\u8be5\u7528\u6237 padCode=$padCode")
                    } else {
                        val error = requireNotNull(ownershipResult.failure)
                        Log.w("VMOS-CloudEntry", error.describe(padCode))
                        ThreadUtils.runOnUiThread {
                            showErrorDialog(error.code, "", error.message, failure = error)
                        }
                        return@launch
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("VMOS-CloudEntry", "stage=OWNERSHIP exception=${e.javaClass.simpleName}")
                }
                delay(5 * 60 * 1000L)
                // The loop also ends when GalnoLixEngine.status is not 4 after the wait, or when
                // the pod has no pad code.
                if (GalnoLixEngine.status != 4) return@launch
            }
        }
    }

    /**
     * Expiry reminders for the phone on screen while it streams (Overduer's checks every 10 s);
     * confirming the "expired and shut down" notice leaves the screen.
     */
    private fun startOverdueCheck() {
        val vm = extra?.currPod ?: return
        overdueJob?.cancel()
        overdueJob = lifecycleScope.launch {
            // The expiry data is fetched first, and only then does Overduer run its checks for
            // this VM.
            Overduer.fetch()
            Overduer.run(this@CvmElfActivity, vm, noticeCallback = object : OverdueCallback {
                override fun start() {}
                override fun onConfirm() = finish()
            })
        }
    }

    private fun updateNavBarsVisibility(isShow: Boolean) {
        // The portrait bar shows only when requestedOrientation is portrait and the landscape bar
        // only when it is landscape. Example: with SCREEN_ORIENTATION_UNSPECIFIED both stay hidden
        // even when isShow is true.
        binding.navBarPortrait.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding.navBarLand.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * The portrait back and task keys swap x positions, and the landscape ones swap y positions,
     * when their order does not match the wanted side. Example: backOnLeft true, task x 10 and
     * back x 200 swap both pairs. The check reads only the portrait positions.
     */
    private fun updateBackButtonSide(backOnLeft: Boolean) {
        ThreadUtils.runOnUiThread {
            if (backOnLeft && binding.flTaskPortrait.x < binding.flBackPortrait.x ||
                !backOnLeft && binding.flTaskPortrait.x > binding.flBackPortrait.x
            ) {
                val backX = binding.flBackPortrait.x
                binding.flBackPortrait.x = binding.flTaskPortrait.x
                binding.flTaskPortrait.x = backX
                val backY = binding.flBackLand.y
                binding.flBackLand.y = binding.flTaskLand.y
                binding.flTaskLand.y = backY
            }
        }
    }

    /**
     * In portrait the top and right pro bars follow isShow; in landscape the top and left bars
     * follow it; every other combination hides them.
     */
    private fun updateProNavBars(isShow: Boolean) {
        binding.navBarProTop.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding.navBarProRight.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        binding.proLandTop.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        binding.proLandLeft.armdeviceInfo_e(isShow && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * Callable from any thread; it posts to the UI thread. Callers pass "" as prefix to leave out
     * the default Se text.
     */
    private fun showErrorDialog(
        code: Int?,
        prefix: String = resources.getString(R.string.Se),
        msg: String,
        isAutoRecycleTime: Boolean = false,
        failure: CloudPhoneError? = null,
    ) {
        ThreadUtils.runOnUiThread {
            showErrorDialogOnUi(failure, isAutoRecycleTime, code, msg, prefix)
        }
    }

    private fun showErrorDialogOnUi(
        failure: CloudPhoneError?,
        isAutoRecycleTime: Boolean,
        code: Int?,
        msg: String,
        prefix: String,
    ) {
        // Shows at most one error dialog per activity, and none once the activity is finishing or
        // destroyed.
        if (isFinishing || isDestroyed || errorShown) return
        val shownDialog = loadingDialog
        // If the group exit confirmation or an earlier dialog is still showing, the call is
        // dropped without setting errorShown, so a later error can still show.
        if (shownDialog != null && shownDialog.isShowing) return
        errorShown = true
        // The lease is released only once the engine was started (RTC_CONNECTION or STREAM);
        // failures in the token or SDK phase leave it to finish and onDestroy.
        if (connectionPhase == ConnectionPhase.RTC_CONNECTION || connectionPhase == ConnectionPhase.STREAM) {
            releaseEngineSession()
        }
        ballPopup?.armdevice_u()
        playerStatusHelper.hide(this)
        // Replaces the running startup countdown with an unstarted one, so the timeout cannot open
        // a second dialog.
        startCountDown(false)
        loadingDialog = TipsDialog(this)
        // A given failure wins. An auto-recycle notice uses no failure object and formats prefix,
        // code and message, while every other case builds a failure from the current phase.
        val error = failure ?: if (isAutoRecycleTime) null else CloudPhoneError(connectionPhase, code, message = msg)
        val message = if (error != null) {
            Log.w("VMOS-CloudEntry", error.describe(extra?.currPod?.padCode))
            describeFailure(error)
        } else {
            // Blank parts are dropped and exact duplicates removed. Example: prefix "" with a
            // formatted "X" gives "X".
            listOf(prefix.trim(), CloudEntryMessages.format(code, msg, ErrorCode.describe(code)))
                .filter { it.isNotBlank() }
                .distinct()
                .joinToString(" ")
        }
        // The pad code is added under the message and repeated as sub content.
        val content = message + '\n' + (extra?.currPod?.padCode ?: "")
        // The auto-recycle notice has a different icon, dismisses itself and has no cancel button;
        // error dialogs stay up with both buttons.
        loadingDialog
            ?.setIconRes(if (!isAutoRecycleTime) R.color.armdeviceInfo_i else R.drawable.i)
            ?.setAutoDismiss(isAutoRecycleTime)
            ?.setShowCancel(!isAutoRecycleTime)
            ?.setContent(content)
            ?.setSubContent(extra?.currPod?.padCode ?: "")
            ?.setTitleRes(R.string.zh)
            ?.setNegativeButton(R.string.v5) { dialog, _ ->
                Reporter.fireV2(REvent.phone_play_action("idleQuit", extra?.currPod?.padCode, ""))
                dialog.close()
                EventBusManager.getInstance().defaultBus().post(MessageEvent("createCvmSuccess"))
                onCvmReleased()
                finish()
            }
            ?.setPositiveButton(R.string.M5) { dialog, _ ->
                dialog.close()
                Reporter.fireV2(REvent.phone_play_action("idleReconnect", extra?.currPod?.padCode, ""))
                // The reconnect call relies on currPod being non-null; setUp stops before starting
                // any connection when it is null.
                if (extra?.syncModeDataList != null) {
                    BallElf.current()?.reconnectMulti(this, extra?.currPod!!, extra?.syncModeDataList!!)
                } else {
                    BallElf.current()?.reconnect(this, extra?.currPod!!)
                }
            }
            ?.build(false)
        // Skipped when the activity is no longer alive; a BadTokenException from a window already
        // torn down is caught and logged.
        if (ActivityUtils.isActivityAlive(this)) {
            try {
                loadingDialog?.show()
            } catch (e: WindowManager.BadTokenException) {
                XLog.w(logTag, "Skip error dialog after window token became invalid")
            }
        }
    }

    /**
     * Indexes 0, 1 and 2 map to their labels; anything else, including the -1 used when no BallElf
     * exists, shows Nw.
     */
    private fun updateQualityText(quality: Int) {
        val qualityResId = when (quality) {
            0 -> R.string.Jc
            1 -> R.string.Sk
            2 -> R.string.Ue
            else -> R.string.Nw
        }
        val qualityText = resources.getString(qualityResId)
        binding.tvQuality.text = qualityText
        binding.tvQualityLand.text = qualityText
    }

    /**
     * Does nothing without an active lease; otherwise it hooks clipboard sync, auto-recycle,
     * screenshots and the accelerometer setting into the engine.
     */
    private fun registerEngineCallbacks() {
        if (engineSession?.isActive != true) return
        GalnoLixEngine.getClipBoardServiceManager()?.setBoardSyncClipListener(ClipBoardListener())

        GalnoLixEngine.setAutoRecycleTimeCallback(object : SetAutoRecycleTimeCallback {
            override fun onResult(time: Int) {
                XLog.e(logTag, "onResult: $time")
                ThreadUtils.runOnUiThread {
                    // Checked again on the UI thread; because releaseEngineSession clears the
                    // lease, a second recycle callback does nothing.
                    if (engineSession?.isActive == true) {
                        releaseEngineSession()
                        Reporter.fireV2(REvent.phone_play_end("failed", extra?.currPod?.padCode))
                        Reporter.fireV2(REvent.phone_play_error("idlePopup", extra?.currPod?.padCode))
                        showErrorDialog(null, "", resources.getString(R.string.li), true)
                    }
                }
            }
        })

        GalnoLixEngine.setScreenShotCallBack(object : ScreenShotCallBack {
            override fun onScreenShot(bitmap: Bitmap) {
                ThreadUtils.runOnUiThread {
                    // The bitmap is saved on the IO dispatcher inside lifecycleScope, so a save
                    // still running is cancelled when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveScreenshot(this@CvmElfActivity, bitmap)
                    }
                }
            }
        })
        GalnoLixEngine.enableAccelerometerSensor(KVPool.sensorPermission)
    }

    /**
     * Group exit confirmation. It is stored in loadingDialog, so while it is up no error dialog
     * can open. Confirming posts "createCvmSuccess", calls the hook, reports StopGroupPlay and
     * finishes.
     */
    private fun confirmExit() {
        ThreadUtils.runOnUiThread {
            val dialog = TipsDialog(this)
            loadingDialog = dialog
            dialog.setIconRes(R.color.armdeviceInfo_i)
            loadingDialog
                ?.setContent(resources.getString(R.string.Tl))
                ?.setAutoDismiss(false)
                ?.setShowCancel(true)
                ?.setTitleRes(R.string.zh)
                ?.setNegativeButton(resources.getString(R.string.Y4)) { tipsDialog, _ ->
                    tipsDialog.close()
                }
                ?.setPositiveButton(resources.getString(R.string.b5)) { tipsDialog, _ ->
                    tipsDialog.close()
                    EventBusManager.getInstance().defaultBus().post(MessageEvent("createCvmSuccess"))
                    onCvmReleased()
                    Reporter.fireV2(REvent.phone_action_click("StopGroupPlay", "batch"))
                    finish()
                }
                ?.build(false)
                ?.show()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Group mode always asks for confirmation instead of using the double-press rule.
        if (extra?.syncModeDataList != null) {
            confirmExit()
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // A second press within 2000 ms of the last toast exits; otherwise the time is stored and
        // the toast is shown again.
        if (currentTime - lastBackPressTime < 2000L) {
            super.onBackPressed()
            EventBusManager.getInstance().defaultBus().post(MessageEvent("createCvmSuccess"))
            onCvmReleased()
            finish()
            return
        }
        lastBackPressTime = currentTime
        lifecycleScope.launch {
            com.luck.picture.lib.utils.ToastUtils.showToast(
                this@CvmElfActivity,
                resources.getString(R.string.q8)
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        XLog.d(logTag, "onConfigurationChanged: $newConfig")
        // Any popup the old reference held is dismissed before the reference is replaced.
        ballPopup?.armdevice_u()
        ballPopup = BallPopup(this, 0, 0)

        // The floating ball is updated only when the binding exists and the screen is in the
        // foreground.
        if (isBindingCreated() && isInForeground()) {
            playerStatusHelper.onConfigurationChanged(this, newConfig, KVPool.podProMode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Cancels the ownership poll and the countdown, clears the network stats and releases the
     * lease before closing the report session. phone_play_end "failed" is fired on every destroy,
     * and coroutines still running in lifecycleScope end with the lifecycle.
     */
    override fun onDestroy() {
        ownershipJob?.cancel()
        countDownWorker?.armdevice_f()
        resetNetworkStats()
        releaseEngineSession()
        reportSession.close(extra?.currPod?.padCode)
        Reporter.fireV2(REvent.phone_play_end("failed", extra?.currPod?.padCode))
        XLog.d(logTag, "onDestroy: ")
        playerStatusHelper.onDestroy()
        super.onDestroy()
    }

    /**
     * Volume keys are also sent to the cloud phone, and every key still goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.VOLUME_ADD)
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.VOLUME_LESS)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        XLog.d(logTag, "onPause: ")
        super.onPause()
        // A finishing activity gives up the lease at once; otherwise the engine is paused only
        // while the lease is active, and onResume resumes it.
        if (isFinishing) {
            releaseEngineSession()
        } else {
            if (engineSession?.isActive == true) {
                GalnoLixEngine.pause()
            }
        }
        // The popup the current reference holds is dismissed on every pause.
        ballPopup?.armdevice_u()
    }

    override fun onResume() {
        super.onResume()
        XLog.d(logTag, "onResume")
        // Without a pod setUp never acquired a lease, so there is nothing to resume.
        if (extra?.currPod == null) return
        if (engineSession?.isActive == true) {
            GalnoLixEngine.resume()
            // Mute is re-sent from the preference after resuming, so changes made while paused
            // take effect.
            GalnoLixEngine.muteAudio(!KVPool.podAudioEnable)
        }
    }

    /**
     * Puts the sentinels back so reportNetworkQuality stays silent until a new sample arrives, and
     * a new sample starts a new loop.
     */
    private fun resetNetworkStats() {
        networkQualityJob?.cancel()
        networkQualityJob = null
        lastRtt = -1
        lastPacketLossRate = -1
        lastNetworkQualityTime = -1L
    }

    /**
     * Runs on the UI thread. Every sample over 150 ms fires a delay event, then the pair goes to
     * the LiveData, the BallElf labels and the floating-ball progress.
     */
    private fun updateNetworkStats(rtt: Int, packetLossRate: Int?) {
        if (rtt < 0) return
        ThreadUtils.runOnUiThread {
            if (rtt > 150) {
                Reporter.fireV2(REvent.phone_delay_ge_150(extra?.currPod?.padCode))
            }
            networkQualityLiveData.value = rtt to packetLossRate
            BallElf.current()?.onNetworkStatsChanged?.invoke(rtt, packetLossRate)
            playerStatusHelper.setFloatBallProgress(rtt)
        }
    }

    /**
     * Intent payload with a custom Parceler: the pod is written as a Parcelable and the sync list
     * as a Gson JSON string, which is null when there is no list and is read back as null.
     */
    @Parcelize
    data class InExtra(
        var currPod: CloudVM?,
        var syncModeDataList: ArrayList<CloudVM>? = null
    ) : Parcelable {
        /**
         * Reads the fields in the same order write() stores them, pod first and then the JSON
         * list; changing one side without the other breaks unparcelling.
         */
        @Suppress("UNCHECKED_CAST")
        private constructor(parcel: Parcel) : this(
            parcel.readParcelable(CloudVM::class.java.classLoader),
            parcel.readString()?.let { GsonUtils.fromJson<ArrayList<CloudVM>>(it, GsonUtils.getListType(CloudVM::class.java)) }
        )

        /**
         * The parcelize plugin uses this companion for both directions instead of its generated
         * code.
         */
        companion object : Parceler<InExtra> {
            override fun InExtra.write(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(currPod, flags)
                parcel.writeString(syncModeDataList?.let { GsonUtils.toJson(it) })
            }

            override fun create(parcel: Parcel): InExtra {
                return InExtra(parcel)
            }
        }
    }
}
