/*
 * Runs a cloud-phone streaming session behind one shared entry point. prepare sets up the SDK
 * context, reporting and TcrSdk. After that, start and stop each take a fresh attempt number and
 * post a task to the connection handler. The token-request and backend setup methods carry that
 * attempt number through, and each path ends in playConnection, which hands a control factory to
 * the ConnectionHolder. The remaining public methods forward to whatever ICloudControl the holder
 * currently has, and they do nothing or return a default when there is none.
 */
package com.belbelio.armcloudsdk

import android.app.Application
import android.os.Handler
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.config.AutoRecycleDefaults
import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.def.CloudPhoneState
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.dto.PadDto
import com.belbelio.armcloudsdk.dto.Stun
import com.belbelio.armcloudsdk.dto.TokenDto
import com.belbelio.armcloudsdk.dto.Turn
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.IClipBoardServiceManager
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.ICloudCoreManagerStatusListener
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.IUploadFileManager
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.belbelio.armcloudsdk.manager.UploadFileManager
import com.belbelio.armcloudsdk.net.api.QuestShareTokenApi
import com.belbelio.armcloudsdk.net.api.QuestStlTokeApi
import com.belbelio.armcloudsdk.net.api.QuestTokenApi
import com.belbelio.armcloudsdk.net.questdto.TokenQuestDto
import com.belbelio.armcloudsdk.net.questdto.VideoStream
import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.external.RtcReportEngine
import com.galnolix.sdk.u406u4c0u4cf.AesUtils
import com.galnolix.sdk.core.ConnectionHolder
import com.galnolix.sdk.core.ReportManager
import com.galnolix.sdk.core.RtcLogger
import com.galnolix.sdk.u406u4c0u4cf.RtcSession
import com.galnolix.sdk.core.RtcSessionBuilder
import com.galnolix.sdk.core.SdkContext
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.tencent.tcr.sdk.api.TcrSdk

/**
 * Process-wide singleton. Every field below is shared by all callers, while the live connection
 * and the attempt counter belong to connections rather than to this object.
 */
object GalnoLixEngine {
    private const val TAG = "GalnoLixEngine"

    /**
     * Holds the current control and the attempt counter. It starts with StopCloudControl as its
     * factory, and miCloudControl reads it on each forwarding call.
     */
    internal val connections = ConnectionHolder<ICloudControl>(createControlFactory())
    /**
     * Built on first use, so the first runForAttempt call creates the handler that every queued
     * start, stop and error task is posted to.
     */
    private val connectionHandler: Handler by lazy {
        createConnectionHandler()
    }

    /**
     * Volatile because prepare may set it on a different thread from the one where start later
     * calls checkInit.
     */
    @Volatile
    private var isInit: Boolean = false

    /**
     * Each prepare call replaces this with a new Volley queue; nothing in this object reads it
     * afterwards.
     */
    private var queue: RequestQueue? = null

    internal var activeStartupTrace: StartupTrace? = null

    @Volatile
    var engineState: Int = 1

    /**
     * Re-read from connections on every access, so two forwarding calls in a row can reach
     * different controls if the connection changes in between.
     */
    private val miCloudControl: ICloudControl?
        get() = connections.control

    /**
     * Must run before start; otherwise checkInit throws. Calling it again builds a new queue and
     * re-runs init.
     */
    fun prepare(
        mContext: Application,
        cloudCoreManagerStatusListener: ICloudCoreManagerStatusListener,
    ) {
        queue = Volley.newRequestQueue(mContext)
        init(mContext, cloudCoreManagerStatusListener)
    }

    private fun init(
        mContext: Application,
        cloudCoreManagerStatusListener: ICloudCoreManagerStatusListener,
    ): GalnoLixEngine {
        SdkContext.initialize(mContext)

        // RtcLogger.flag is read at this moment, so logEnable affects the report engine only if it
        // is called before prepare.
        RtcReportEngine.initReport(mContext, false, false, RtcLogger.flag)

        val tcrConfig = TcrSdk.TcrConfig().apply {
            type = TcrSdk.SdkType.CloudStream
            ctx = mContext
            callback = createTcrCallback()
        }
        // This first TcrSdk init uses the application context and the shared callback;
        // toStartTenCentRtc later calls init again with an activity and a per-attempt callback.
        TcrSdk.getInstance().init(tcrConfig)
        // The listener is told before isInit is set, so a checkInit run inside onPrepared on this
        // thread still sees false.
        cloudCoreManagerStatusListener.onPrepared()
        isInit = true
        return this
    }

    /**
     * Sets both the live log switch and the flag that init passes to RtcReportEngine.
     */
    fun logEnable(isEnable: Boolean) {
        RtcLogger.enableLog(isEnable)
        RtcLogger.flag = isEnable
    }

    /**
     * Turns RtcLogger on and starts ReportManager, independently of the flag that logEnable
     * controls.
     */
    internal fun initReport() {
        RtcLogger.enabled = true
        ReportManager.start()
    }

    /**
     * Writes the shared config value directly, with no format check; later requests that read it
     * pick up whatever is stored.
     */
    fun setBaseUrl(baseUrl: String) {
        GalnoLixConfig.Env.baseUrl = baseUrl
    }

    /**
     * Order is: init check (throws), config check (reports through the listener and returns), then
     * a new attempt number and a posted start task.
     */
    fun start(config: PhonePlayConfig, playerListener: IPlayerListener) {
        checkInit()
        // A missing cloud config is reported synchronously and takes no attempt number, so it does
        // not affect a start or stop already queued.
        val missingConfig = config.getCloudConfig() == null
        if (missingConfig) {
            playerListener.onError(ErrorCode.ERROR_START_GENERAL, StringUtils.getString(R.string.missingCloudConfig))
            return
        }
        // Each start and stop draws the next number from the same counter. For example, start
        // takes 1 and an immediate stop takes 2, so the start task queued with 1 goes to
        // runIfCurrent while 2 is the newest number.
        val attempt = connections.attemptCounter.incrementAndGet()
        runForAttempt(attempt, createStartAction(playerListener, config, attempt))
    }

    /**
     * Throws instead of reporting through a listener, so calling start before prepare surfaces as
     * an exception at the call site.
     */
    private fun checkInit() {
        if (!isInit) {
            throw RuntimeException(StringUtils.getString(R.string.notInitialized))
        }
    }

    /**
     * Common end point of every backend path: connect receives the attempt, the control factory,
     * and a PlayOnControl built from this config and listener.
     */
    internal fun playConnection(
        attempt: Long,
        config: PhonePlayConfig,
        listener: IPlayerListener,
        factory: () -> ICloudControl,
    ) {
        connections.connect(attempt, factory, createConnectionCallback(config, listener))
    }

    // The action only runs on the connection handler while the attempt is still the current one.
    internal fun runForAttempt(attempt: Long, action: () -> Unit) {
        connectionHandler.post { connections.runIfCurrent(attempt, action) }
    }

    /**
     * Sets the authorization field on the token API before sending. The result goes to
     * StlTokenCallback, which carries the attempt number so the response is tied to the start that
     * asked for it.
     */
    internal fun requestToken(
        mContext: FragmentActivity?,
        config: PhonePlayConfig,
        playerListener: IPlayerListener,
        attempt: Long
    ) {
        val tokenApi =
            QuestStlTokeApi().apply { authorization =
                ("HMAC-SHA256 Credential=YOUR_ACCESS_KEY_ID/20240424/galnolix-paas/request, SignedHeaders=content-type;host;x-content-sha256;x-date, Signature=YOUR_REQUEST_SIGNATURE") }

        RtcSessionBuilder(mContext)
            .requestApi(tokenApi)
            .execute(createTokenCallback(attempt, config, playerListener))
    }


    /**
     * Falls back to AutoRecycleDefaults.defaultTime() when no control exists, so the value can be
     * read before any connection.
     */
    fun getAutoRecycleTime(): Int {
        return miCloudControl?.getAutoRecycleTime() ?: AutoRecycleDefaults.defaultTime()
    }

    /**
     * Asks for a shared token covering the extra pads only, leaving out the primary one. With
     * padCode "A" and multiPadCodes ["A","B","C"], the request lists B and C. The earlier
     * single-pad DTO, padCode and useP2P ride along in ArmRtcTokenCallback.
     */
    internal fun startArmMultiRtcControl(
        uuid: String,
        config: PhonePlayConfig,
        playerListener: IPlayerListener,
        armRtcTokenDto: ArmRtcTokenDto,
        padCode: String,
        useP2P: Boolean?,
        attempt: Long,
    ) {
        val builder = config.mBuilder

        RtcSessionBuilder(builder.context!!.get() as LifecycleOwner)
            .requestApi(
                QuestShareTokenApi().setToken(builder.token)
                    .setPads(builder.multiPadCodes.filter { it != config.mBuilder.padCode }
                        .map { PadDto(padCode = it) }).setBody(
                        TokenQuestDto(
                            clientType = builder.clientType,
                            padCode = builder.padCode,
                            userId = builder.userId,
                            uuid = uuid,
                            videoStream = null
                        )
                    )
            )
            .execute(
                createMultiTokenCallback(
                    attempt,
                    playerListener,
                    config,
                    armRtcTokenDto,
                    padCode,
                    useP2P
                )
            )


    }

    /**
     * Checks the encrypted inputs, decrypts them, builds a ServiceConfig from the first STUN and
     * TURN entries, and then connects. Every failure is reported to the listener instead of
     * thrown.
     */
    internal fun startArmRtcControl(
        phonePlayConfig: PhonePlayConfig,
        playerListener: IPlayerListener,
        armRtcTokenDto: ArmRtcTokenDto,
        padCode: String,
        useP2P: Boolean?,
        roomConfig: RoomConfig?,
        attempt: Long,
    ) {
        // The token, STUN and TURN fields are strings at this stage. An empty one is reported as
        // 10002 before any decryption is tried.
        if (!armRtcTokenDto.roomToken.isNotEmpty()) {
            playerListener.onError(
                10002,
                StringUtils.getString(R.string.tokenEmpty)
            )
            return
        }
        if (!armRtcTokenDto.stuns.isNotEmpty()) {
            playerListener.onError(
                10002,
                StringUtils.getString(R.string.stunEmpty)
            )
            return
        }
        if (!armRtcTokenDto.turns.isNotEmpty()) {
            playerListener.onError(
                10002,
                StringUtils.getString(R.string.turnEmpty)
            )
            return
        }

        try {
            // 提取需要解密的数据
            val token = armRtcTokenDto.roomToken
            val wsUrl = armRtcTokenDto.signalServer
            val stunUrls = armRtcTokenDto.stuns
            val turnUrls = armRtcTokenDto.turns

            // 解密数据
            val decryptedWsUrl = AesUtils.decrypt(wsUrl, padCode)

            val stunUrl = AesUtils.decrypt(stunUrls, padCode) // 解密json
            val turnUrl = AesUtils.decrypt(turnUrls, padCode) // 解密json

            // A decrypted text of "[]" parses to an empty list. That case passes the string checks
            // above and is caught by the firstOrNull checks below.
            val stunList: List<Stun> = GsonUtils.fromJson(stunUrl, Array<Stun>::class.java).toList() // 转换对应的类型
            val turnList: List<Turn> = GsonUtils.fromJson(turnUrl, Array<Turn>::class.java).toList() // 转换对应的类型

            // 提取stun和turn服务
            val stunService = stunList.firstOrNull() ?: run {

                playerListener.onError(ErrorCode.ERROR_SERVICE, StringUtils.getString(R.string.stunEmpty))
                return
            }

            val turnService = turnList.firstOrNull() ?: run {

                playerListener.onError(ErrorCode.ERROR_SERVICE, StringUtils.getString(R.string.turnEmpty))
                return
            }

            // 构建服务配置
            val serviceConfig = ServiceConfig.Builder()
                .setToken(token)
                .setStunService(stunService.uri)
                .setTurnService(turnService.uri)
                .setTurnUserName(turnService.username)
                .setTurnPassWord(turnService.pwd)
                .useP2P(useP2P)
                .setWebSocketServer("ws://$decryptedWsUrl")
                .build()



            // 执行 RTC 控制逻辑
            playConnection(
                attempt,
                phonePlayConfig,
                playerListener,
                createArmRtcFactory(serviceConfig, armRtcTokenDto, roomConfig)
            )
        } catch (e: Throwable) {

            // Decryption, JSON parsing and the builder can all throw. Each case is logged and then
            // reported as 10002 with the exception message appended.
            RtcLogger.logError(TAG, e.message)
            playerListener.onError(10002, "${StringUtils.getString(R.string.rtcFailed)} msg: ${e.message}")
        }
    }

    /**
     * Makes no request: the factory captures both ROM DTOs, the connection id and the trace, and
     * the connection starts at once.
     */
    internal fun startVolcanoRtcControl(
        phonePlayConfig: PhonePlayConfig,
        playerListener: IPlayerListener,
        rtcSingleRomDto: VolcanoRtcRomDto,
        rtcMultiRomDto: VolcanoRtcRomDto?,
        connectId: String,
        startupTrace: StartupTrace,
        attempt: Long,
    ) {
        val factory = createVolcanoFactory(
            rtcSingleRomDto,
            rtcMultiRomDto,
            connectId,
            startupTrace
        )
        playConnection(attempt, phonePlayConfig, playerListener, factory)
    }

    internal fun toStartVolcanoMultiRtcControl(
        uuid: String,
        config: PhonePlayConfig,
        playerListener: IPlayerListener,
        rtcSingleRomDto: VolcanoRtcRomDto,
        startupTrace: StartupTrace,
        attempt: Long,
    ) {
        val builder = config.mBuilder
        // Taken before the request is sent and passed to the callback along with the trace, so the
        // callback has the request's start time.
        val requestedAt = startupTrace.now()
        RtcSessionBuilder(builder.context!!.get() as LifecycleOwner)
            .requestApi(
                QuestShareTokenApi().setToken(builder.token)
                    .setPads(builder.multiPadCodes.filter { it != config.mBuilder.padCode }
                        .map { PadDto(padCode = it) }).setBody(
                        TokenQuestDto(
                            clientType = builder.clientType,
                            padCode = builder.padCode,
                            userId = builder.userId,
                            uuid = uuid,
                            videoStream = null
                        )
                    )
            )
            .execute(
                createVolcanoMultiCallback(
                    attempt,
                    startupTrace,
                    requestedAt,
                    playerListener,
                    config,
                    rtcSingleRomDto,
                )
            )
    }

    /**
     * Unlike the other multi paths, this one lists the primary pad followed by all multiPadCodes
     * with no filtering. With padCode "A" and multiPadCodes ["A","B"], the pads sent are A, A, B.
     */
    internal fun startTencentMultiRtcControl(
        uuid: String,
        phonePlayConfig: PhonePlayConfig,
        playerListener: IPlayerListener,
        startupTrace: StartupTrace,
        attempt: Long,
    ) {
        val builder = phonePlayConfig.mBuilder
        val padCodes = mutableListOf(builder.padCode).apply {
            addAll(builder.multiPadCodes)
        }
        RtcSessionBuilder(builder.context!!.get() as LifecycleOwner)
            .requestApi(
                QuestShareTokenApi().setToken(builder.token)
                    .setPads(padCodes.map { PadDto(padCode = it) }).setBody(
                        TokenQuestDto(
                            clientType = builder.clientType,
                            padCode = builder.padCode,
                            userId = builder.userId,
                            uuid = uuid,
                            videoStream = null
                        )
                    )
            )
            .execute(
                createTencentMultiCallback(
                    attempt,
                    playerListener,
                    phonePlayConfig,
                    startupTrace,
                )
            )
    }

    /**
     * Connects straight away with the control returned by createTestFactory, with no token
     * request.
     */
    private fun testJoinRoom(
        config: PhonePlayConfig,
        playerListener: IPlayerListener,
        attempt: Long,
    ) {
        playConnection(attempt, config, playerListener, createTestFactory())
    }

    /**
     * Sends a single-pad token request that includes the builder's video profile as strings, such
     * as a frame rate of 30 sent as "30". RtcTokenResultCallback receives the uuid and the builder
     * for the next step.
     */
    internal fun toStartSingle(
        uuid: String,
        config: PhonePlayConfig,
        playerListener: IPlayerListener,
        startupTrace: StartupTrace,
        attempt: Long,
    ) {
        val builder = config.mBuilder
        val videoStreamProfileDto = builder.videoStreamProfileDto
        // Start-time mark for this request, handed to RtcTokenResultCallback together with the
        // trace.
        val requestedAt = startupTrace.now()
        RtcSessionBuilder(builder.context!!.get() as LifecycleOwner)
            .requestApi(
                QuestTokenApi().setToken(builder.token).setBody(
                    TokenQuestDto(
                        clientType = builder.clientType,
                        padCode = builder.padCode,
                        userId = builder.userId,
                        uuid = uuid,
                        videoStream = VideoStream(
                            frameRate = videoStreamProfileDto.frameRate().toString(),
                            width = videoStreamProfileDto.width().toString(),
                            height = videoStreamProfileDto.height().toString()
                        )
                    )
                )
            )
            .execute(
                createSingleCallback(
                    attempt,
                    startupTrace,
                    requestedAt,
                    playerListener,
                    config,
                    uuid,
                    builder,
                )
            )
    }

    internal fun toStartTenCentRtc(
        phonePlayConfig: PhonePlayConfig,
        data: TokenDto,
        playerListener: IPlayerListener,
        startupTrace: StartupTrace,
        attempt: Long,
    ) {
        // 初始化

        runCatching {

            // runCatching is inline, so this return leaves toStartTenCentRtc itself. An attempt
            // that is no longer current therefore ends silently, with no error reported.
            if (!connections.isCurrent(attempt)) return

            // A null context, or a reference that yields null, is reported as activityMissing. A
            // non-null context that is not a FragmentActivity makes the cast throw, which goes to
            // onFailure instead.
            val mActivity = phonePlayConfig.mBuilder.context?.get() as FragmentActivity? ?: run {

                playerListener.onError(10002, StringUtils.getString(R.string.activityMissing))
                return
            }

            val tcrConfig = TcrSdk.TcrConfig().apply {
                type = TcrSdk.SdkType.CloudStream
                ctx = mActivity

                callback = createTenCentCallback(
                    attempt,
                    phonePlayConfig,
                    playerListener,
                    startupTrace,
                )
                accessInfo = data.accessInfo
                token = data.roomToken
            }

            // The access token is set on the SDK instance before init, and the same values are
            // also placed in tcrConfig.
            TcrSdk.getInstance().setAccessToken(data.accessInfo, data.roomToken)
            TcrSdk.getInstance().init(tcrConfig)

            LogUtils.iTag(TAG, "requestId msg: ${data.requestId}")

        }.onFailure { e ->
            LogUtils.iTag(TAG, "toStartTenCentRtc error msg: ${e.message}")
            // The error is posted through runForAttempt, so the listener hears about it only if
            // this attempt is still current when the task runs.
            runForAttempt(attempt, createErrorAction(playerListener, e))

        }
    }

    /**
     * Reports STATE_UN_INIT whenever the holder has no control, including before the first
     * connection.
     */
    val status: Int
        get() = miCloudControl?.getStatus() ?: CloudPhoneState.STATE_UN_INIT

    /**
     * Takes a new attempt number, which is also higher than that of any earlier start, and posts
     * ReleaseConnectionTask with it on the same handler.
     */
    fun stop() {
        val attempt = connections.attemptCounter.incrementAndGet()
        runForAttempt(attempt, createStopAction(attempt))
    }

    /**
     * The IntRange annotations are lint hints only; the values are passed to the control unchecked
     * at run time.
     */
    fun videoStreamProfileId(
        @IntRange(from = 7, to = 20) definitionId: Int,
        @IntRange(from = 1, to = 9) frameRateId: Int,
        @IntRange(from = 1, to = 15) bitrateId: Int,
    ) {
        miCloudControl?.videoStreamProfileId(definitionId, frameRateId, bitrateId)
    }

    fun videoStreamProfileId(videoDefinitionEnum: VideoDefinitionEnum) {
        miCloudControl?.videoStreamProfileId(videoDefinitionEnum)
    }

    /**
     * Like the other forwarding calls below, this does nothing when no control exists; the value
     * is not stored here for a later connection.
     */
    fun autoRecycleTime(recycleTime: Int) {
        miCloudControl?.autoRecycleTime(recycleTime)
    }

    /**
     * The first flag selects video and the second audio, so this starts only video capture;
     * startCaptureAudio passes the reverse pair.
     */
    fun startCaptureVideo() {
        miCloudControl?.startCaptureVideoAndAudio(true, false)
    }

    fun startCaptureAudio() {
        miCloudControl?.startCaptureVideoAndAudio(false, true)
    }

    /**
     * Uses the same flag order as the capture calls: (true, false) stops only video, and
     * stopCaptureAudio uses (false, true).
     */
    fun stopCaptureVideo() {
        miCloudControl?.stopRecord(true, false)
    }

    fun stopCaptureAudio() {
        miCloudControl?.stopRecord(false, true)
    }

    fun pause() {
        miCloudControl?.pause()
    }

    fun resume() {
        miCloudControl?.resumePlay()
    }

    fun muteAudio(isMute: Boolean) {
        miCloudControl?.muteAudio(isMute)
    }

    fun muteVideo(mute: Boolean) {
        miCloudControl?.muteVideo(mute)
    }

    fun enableMic(isEnable: Boolean) {
        miCloudControl?.enableMic(isEnable)
    }

    fun enableCamera(isEnable: Boolean) {
        miCloudControl?.enableCamera(isEnable)
    }

    fun enableVibrator(enable: Boolean) {
        miCloudControl?.enableVibrator(enable)
    }

    fun enableGyroscopeSensor(enable: Boolean) {
        miCloudControl?.enableGyroscopeSensor(enable)
    }

    fun enableAccelerometerSensor(enable: Boolean) {
        miCloudControl?.enableAccelerometerSensor(enable)
    }

    fun switchCamera(isBack: Boolean) {
        miCloudControl?.switchCamera(isBack)
    }

    fun setExecuteAdbCommandCallback(iExecuteAdbCommandCallback: IExecuteAdbCommandCallback) {
        miCloudControl?.setExecuteAdbCommandCallback(iExecuteAdbCommandCallback)
    }

    fun executeAdbCommand(command: String) {
        miCloudControl?.executeAdbCommand(command)
    }

    fun setLocationEventListener(locationEventListener: LocationEventListener) {
        miCloudControl?.setLocationEventListener(locationEventListener)
    }

    fun getLocationServer(): ILocationService? {
        return miCloudControl?.getLocationServer()
    }

    fun enableCloudKeyboard(enable: Boolean) {
        miCloudControl?.enableCloudKeyboard(enable)
    }

    fun enableLocalKeyboard(enable: Boolean) {
        miCloudControl?.enableLocalKeyboard(enable)
    }

    fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        miCloudControl?.sendKeyEvent(systemKeyStrokeEnum)
    }

    fun sendInputText(inputTxt: String) {
        miCloudControl?.sendInputText(inputTxt)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        miCloudControl?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getClipBoardServiceManager(): IClipBoardServiceManager? {
        return miCloudControl?.getClipBoardServiceManager()
    }

    fun getMessageChannel(): IMessageChannel? {
        return miCloudControl?.getMessageChannel()
    }

    /**
     * Unlike the other getters, this does not depend on a connection: it builds a new
     * UploadFileManager on every call.
     */
    fun getUploadManager(context: Application): IUploadFileManager {
        return UploadFileManager(context)
    }

    fun getLocalInputManager(): ILocalInputManager? {
        return miCloudControl?.getLocalInputManager()
    }

    fun getVideoInjectState() {
        miCloudControl?.getVideoInjectState()
    }

    fun streamType(type: String) {
        miCloudControl?.streamType(type)
    }

    /**
     * Listeners are handed to the current control only and not kept here, so one set before a
     * connection exists is dropped, and a new connection does not receive it.
     */
    fun setStreamListener(iStreamListener: IStreamListener) {
        miCloudControl?.setStreamListener(iStreamListener)
    }

    /**
     * Same rule as setStreamListener: this reaches only the control present at the moment of the
     * call.
     */
    fun setPlayListener(iPlayerListener: IPlayerListener) {
        miCloudControl?.setPlayListener(iPlayerListener)
    }

    fun startInjectVideoStream(path: String, isLoop: Boolean, fileName: String?) {
        miCloudControl?.startInjectVideoStream(path, isLoop, fileName)
    }

    fun stopInjectVideoStream() {
        miCloudControl?.stopInjectVideoStream()
    }

    fun updateVideoRenderMode(renderMode: Int) {
        miCloudControl?.updateVideoRenderMode(renderMode)
    }

    fun setInjectVideoListener(iInjectVideoListener: IInjectVideoListener) {
        miCloudControl?.setInjectVideoListener(iInjectVideoListener)
    }

    fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack) {
        miCloudControl?.setScreenShotCallBack(screenShotCallBack)
    }

    fun setStreamProfileChangeListener(mStreamProfileChangeCallBack: StreamProfileChangeCallBack) {
        miCloudControl?.setStreamProfileChangeCallBack(mStreamProfileChangeCallBack)
    }

    fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback) {
        miCloudControl?.setAutoRecycleTimeCallback(autoRecycleTimeCallback)
    }

    fun setLocationServiceMode(mode: Int) {
        miCloudControl?.setLocationServiceMode(mode)
    }

    fun setVideoRotationMode(mode: Int) {
        miCloudControl?.setVideoRotationMode(mode)
    }

    fun screenShot(screenShotType: Int) {
        miCloudControl?.screenShot(screenShotType)
    }

    fun rotate(rotationType: Int) {
        miCloudControl?.rotate(rotationType)
    }

    /**
     * A blank connection id ends the call with no report. Otherwise a new RtcSession is built for
     * each event and sends it.
     */
    fun reportRtcStartup(
        padCode: String,
        connectionId: String,
        event: RtcStartupEvent,
    ) {
        if (connectionId.isBlank()) return
        RtcSession(
            padCode,
            connectionId,
        ).reportStartup(event)
    }

    /**
     * The initial factory given to ConnectionHolder when this object is first initialised.
     */
    private fun createControlFactory() = StopCloudControl

    /**
     * Called only by the lazy connectionHandler delegate, so it runs at most once.
     */
    private fun createConnectionHandler() = MainThreadHandler()

    private fun createTcrCallback() = TencentAsyncCallbackImpl()

    /**
     * These helpers only construct the task, callback or factory. Those that take an attempt
     * number pass it through unchanged, so the attempt can be checked again when the work runs.
     */
    private fun createStartAction(listener: IPlayerListener, config: PhonePlayConfig, attempt: Long) =
        StartEngineTask(listener, config, attempt)

    private fun createStopAction(attempt: Long) = ReleaseConnectionTask(attempt)

    private fun createConnectionCallback(config: PhonePlayConfig, listener: IPlayerListener) =
        PlayOnControl(config, listener)

    private fun createTokenCallback(attempt: Long, config: PhonePlayConfig, listener: IPlayerListener) =
        StlTokenCallback(attempt, config, listener)

    private fun createSingleCallback(
        attempt: Long,
        startupTrace: StartupTrace,
        requestedAt: Long,
        listener: IPlayerListener,
        config: PhonePlayConfig,
        uuid: String,
        builder: PhonePlayConfig.Builder,
    ) = RtcTokenResultCallback(attempt, startupTrace, requestedAt, listener, config, uuid, builder)

    private fun createMultiTokenCallback(
        attempt: Long,
        listener: IPlayerListener,
        config: PhonePlayConfig,
        armRtcTokenDto: ArmRtcTokenDto,
        padCode: String,
        useP2P: Boolean?,
    ) = ArmRtcTokenCallback(attempt, listener, config, armRtcTokenDto, padCode, useP2P)

    private fun createVolcanoMultiCallback(
        attempt: Long,
        startupTrace: StartupTrace,
        requestedAt: Long,
        listener: IPlayerListener,
        config: PhonePlayConfig,
        rtcSingleRomDto: VolcanoRtcRomDto,
    ) = TokenRequestCallback(attempt, startupTrace, requestedAt, listener, config, rtcSingleRomDto)

    private fun createTencentMultiCallback(
        attempt: Long,
        listener: IPlayerListener,
        config: PhonePlayConfig,
        startupTrace: StartupTrace,
    ) = TencentRtcTokenCallback(attempt, listener, config, startupTrace)

    private fun createTenCentCallback(
        attempt: Long,
        config: PhonePlayConfig,
        listener: IPlayerListener,
        startupTrace: StartupTrace,
    ) = TencentStartCallback(attempt, config, listener, startupTrace)

    /**
     * Wraps the listener and the thrown error into the task that toStartTenCentRtc posts through
     * runForAttempt.
     */
    private fun createErrorAction(listener: IPlayerListener, e: Throwable) = NotifyTencentInitError(listener, e)

    private fun createArmRtcFactory(serviceConfig: ServiceConfig, dto: ArmRtcTokenDto, roomConfig: RoomConfig?) =
        CreateGalnoLixControl(serviceConfig, dto, roomConfig)

    private fun createVolcanoFactory(
        rtcSingleRomDto: VolcanoRtcRomDto,
        rtcMultiRomDto: VolcanoRtcRomDto?,
        connectId: String,
        startupTrace: StartupTrace,
    ) = CreateVolcanoControl(rtcSingleRomDto, rtcMultiRomDto, connectId, startupTrace)

    /**
     * Returns the DefaultVolcanoControl object itself, which is used as the control factory by
     * testJoinRoom.
     */
    private fun createTestFactory() = DefaultVolcanoControl
}
