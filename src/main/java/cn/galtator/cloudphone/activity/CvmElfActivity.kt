/*
 * Receives streaming-player SDK callbacks for one connection and turns them into activity state
 * changes, main-thread UI updates and report events. Each listener instance carries the pad code
 * and connection id it was created with. Gated callbacks first ask the activity whether that id is
 * still the active connection, so events from an older connection are dropped. Play success
 * records the STREAM phase before its UI work runs, and a later error copies the phase current at
 * that moment into its failure record. Alongside the listeners sit a repeating countdown coroutine
 * and a helper that uploads a pull-stream duration in whole seconds.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.player.PlayerErrorMapper
import cn.galtator.cloudphone.player.PlayerFailure
import cn.galtator.cloudphone.player.PlayerState
import cn.galtator.cloudphone.service.CloudPhoneService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SavePullFlowLogReq

import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcStartupListener
import com.belbelio.armcloudsdk.innerapi.ITencentSessionListener
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.Log

import kotlinx.coroutines.delay

/**
 * The instance passed into the countdown loop and both listener classes supplies their log tag,
 * active-connection check, phase, report session and UI helpers.
 */
class CvmElfActivity {
    /**
     * Never returns on its own; it ends only when the calling coroutine is cancelled, since delay
     * is a cancellable suspension point. The timeout is read again on every pass, so a changed
     * value takes effect on the next wait.
     */
    private suspend fun countDownLoop(activity: CvmElfActivity) {
        while (true) {
            delay(activity.getBackPressTimeoutMs())
            activity.resumeCountDownBridge()
        }
    }

    /**
     * Sends the connection's pull-flow duration and returns the service response as is. Division
     * truncates toward zero, so 1_999 ms is sent as 1 and 999 ms as 0. A null connectionId is
     * passed through unchanged.
     */
    private suspend fun savePullFlowDuration(
        svc: CloudPhoneService,
        padCode: String,
        costMs: Long,
        connectionId: String?,
    ): BaseResponseV2<Unit> {
        // Converts to whole seconds, then caps the value at Int.MAX_VALUE so toInt cannot wrap to a
        // negative number. For example, 3_000_000_000_000 ms becomes 2_147_483_647. Negative input is not capped.
        val durationSec = (costMs / 1000).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        return svc.savePullFlowLog(
            SavePullFlowLogReq(
                padCode = padCode,
                duration = durationSec,
                connectionId = connectionId,
            )
        )
    }

    /**
     * Created per connection: connectionId is the key compared with the activity's active
     * connection, and padCode is the value attached to report-session calls. UI work goes through
     * runOnUiThread, which runs the block at once on the main thread and posts it otherwise.
     */
    class StreamListener(
        private val activity: CvmElfActivity,
        private val padCode: String,
        private val connectionId: String,
    ) : IPlayerListener, IRtcStartupListener, ITencentSessionListener {
        override fun onServiceInit(extras: Map<String?, Any?>?) {
            // A superseded connection stops here, before any state or crash data is written.
            if (!activity.isConnectionActiveBridge(connectionId)) return
            Log.d(activity.getLogTag(), "onServiceInit: ${GsonUtils.toJson(extras)}")
            // With null extras the safe call yields null, so updatePlatform receives null instead
            // of an ingest type.
            activity.setStreamState(activity.getReportSession().updatePlatform(extras?.get("ingestType")))
            ThreadUtils.runOnUiThread { onServiceReady(activity) }
            // Stored as crash-report user data so a later crash carries this connection's service
            // extras.
            CrashReport.putUserData(activity, "extras", GsonUtils.toJson(extras))
        }

        /**
         * Not gated by the connection check; it only logs, and the posted block does nothing.
         */
        override fun onWarning(warnCode: Int, msg: String) {
            Log.w(activity.getLogTag(), "onWarning: $warnCode, $msg")
            ThreadUtils.runOnUiThread {
                onWarningNoop()
            }
        }

        override fun onPlaySuccess(startCostMs: Int) {
            if (!activity.isConnectionActiveBridge(connectionId)) return
            // Set on the callback thread before the UI post, so an onError arriving afterward
            // builds its failure with phase STREAM.
            activity.setConnectionPhase(PlayerState.STREAM)
            android.util.Log.i("VMOS-CloudEntry", "stage=PLAY_SUCCESS padCode=$padCode")
            Log.d(activity.getLogTag(), "onPlaySuccess: $startCostMs")
            // startCostMs is only logged; the enter-pod event fired later reports duration 0.
            ThreadUtils.runOnUiThread { onStreamPlaySuccess(activity, connectionId) }
        }

        /**
         * Not gated by the connection check, so RTT from any connection reaches the quality
         * display; the second argument is always null here.
         */
        override fun networkQualityRtt(rtt: Int) {
            Log.e(activity.getLogTag(), "networkQualityRtt: $rtt")
            activity.updateQualityBridge(rtt, null)
        }

        override fun onError(errCode: Int, msg: String) {
            if (!activity.isConnectionActiveBridge(connectionId)) return
            // Captures the phase now, before the thread hop, so the failure reflects the stage at
            // which the error arrived.
            val failure = PlayerFailure(
                phase = activity.getConnectionPhase(),
                code = errCode,
                detail = msg,
            )
            Log.e(activity.getLogTag(), "onError: $errCode, ${PlayerErrorMapper.describe(msg)}")
            // The report is sent immediately on the callback thread, while the dialog waits for
            // the main thread.
            activity.getReportSession()
                .failed(padCode, errCode.toString(), PlayerErrorMapper.describe(msg), connectionId)
            ThreadUtils.runOnUiThread {
                handleEnterPodFailure(activity, connectionId, errCode, msg, failure)
            }
        }

        /**
         * These three callbacks only forward to the report session, with no connection check;
         * connectionId is passed so each record names its connection.
         */
        override fun onRtcStartupEvent(event: RtcStartupEvent) {
            activity.getReportSession().rtcStartup(padCode, event, connectionId)
        }

        override fun onTencentSessionReconnecting() {
            activity.getReportSession().reconnecting(padCode, connectionId)
        }

        override fun onTencentSessionInfo(info: TencentSessionInfo) {
            activity.getReportSession().serverSessionInfo(padCode, GsonUtils.toJson(info), connectionId)
        }

        override fun onMultiCloudPhoneJoin(padCode: String) {
            // no-op
        }

        override fun onMultiCloudPhoneLeave(padCode: String) {
            // no-op
        }

        /**
         * Logs only; the posted block is empty.
         */
        override fun onNetworkChanged(rtt: Int) {
            Log.d(activity.getLogTag(), "onNetworkChanged: rtt=$rtt")
            ThreadUtils.runOnUiThread { onNetworkRttChanged() }
        }

        companion object {
            /**
             * Runs on the main thread and checks the connection again, because a new connection
             * may have become active between the post and this run. Order: hide the status
             * overlay, restore the navbar style, show the error dialog, then fire the error event.
             */
            private fun handleEnterPodFailure(
                activity: CvmElfActivity,
                connId: String,
                code: Int,
                msg: String,
                failure: PlayerFailure,
            ) {
                if (!activity.isConnectionActiveBridge(connId)) return
                activity.getPlayerStatusHelper().dismiss(activity)
                activity.setNavbarStyle(KVPool.navbarStyle)
                activity.showErrorDialogDefault(code, msg, false, failure)
                // Takes padCode from the activity's extra rather than this listener's field, so it
                // is null when the extra or its cloudVm is missing.
                Reporter.fire(REvent.ON_EVENT_ENTER_POD_ERR(
                    padCode = activity.getExtraBridge()?.cloudVm?.padCode,
                    deviceTab = "elf",
                    error = PlayerErrorMapper.describe(msg),
                    errorCode = code,
                ))
            }

            private fun onNetworkRttChanged() {
                // no-op
            }

            /**
             * Also rechecks the connection after the post. On success it refreshes the float ball
             * with the current pro-mode setting, restores the navbar, starts the countdown,
             * restarts the session and fires the enter-pod event.
             */
            private fun onStreamPlaySuccess(activity: CvmElfActivity, connId: String) {
                if (!activity.isConnectionActiveBridge(connId)) return
                activity.getPlayerStatusHelper().updateFloatBall(
                    activity,
                    activity.getExtraBridge()?.cloudVm,
                    KVPool.podProMode,
                )
                activity.setNavbarStyle(KVPool.navbarStyle)
                activity.startCountDownBridge(false)
                activity.restartSession()
                Reporter.fire(REvent.ON_EVENT_ENTER_POD(
                    padCode = activity.getExtraBridge()?.cloudVm?.padCode,
                    deviceTab = "elf",
                    duration = 0,
                ))
            }

            /**
             * Engine callback registration happens on the main thread after service init.
             */
            private fun onServiceReady(activity: CvmElfActivity) {
                activity.registerEngineCallbacksBridge()
            }

            private fun onWarningNoop() {
                // no-op
            }
        }
    }

    /**
     * Implements the same three interfaces with bodies identical to StreamListener, method for
     * method, including the same connection gating and thread hops.
     */
    class StreamCallbacks(
        private val activity: CvmElfActivity,
        private val padCode: String,
        private val connectionId: String,
    ) : IPlayerListener, IRtcStartupListener, ITencentSessionListener {
        override fun onServiceInit(extras: Map<String?, Any?>?) {
            // Drops init from a connection that is no longer active.
            if (!activity.isConnectionActiveBridge(connectionId)) return
            Log.d(activity.getLogTag(), "onServiceInit: ${GsonUtils.toJson(extras)}")
            activity.setStreamState(activity.getReportSession().updatePlatform(extras?.get("ingestType")))
            ThreadUtils.runOnUiThread { onServiceReady(activity) }
            CrashReport.putUserData(activity, "extras", GsonUtils.toJson(extras))
        }

        override fun onWarning(warnCode: Int, msg: String) {
            Log.w(activity.getLogTag(), "onWarning: $warnCode, $msg")
            ThreadUtils.runOnUiThread {
                onWarningNoop()
            }
        }

        /**
         * Phase STREAM is written before the UI post, matching StreamListener.
         */
        override fun onPlaySuccess(startCostMs: Int) {
            if (!activity.isConnectionActiveBridge(connectionId)) return
            activity.setConnectionPhase(PlayerState.STREAM)
            android.util.Log.i("VMOS-CloudEntry", "stage=PLAY_SUCCESS padCode=$padCode")
            Log.d(activity.getLogTag(), "onPlaySuccess: $startCostMs")
            ThreadUtils.runOnUiThread { onStreamPlaySuccess(activity, connectionId) }
        }

        /**
         * Ungated; the second argument to the quality update is null.
         */
        override fun networkQualityRtt(rtt: Int) {
            Log.e(activity.getLogTag(), "networkQualityRtt: $rtt")
            activity.updateQualityBridge(rtt, null)
        }

        override fun onError(errCode: Int, msg: String) {
            if (!activity.isConnectionActiveBridge(connectionId)) return
            // Phase is read on the callback thread at the moment of the error.
            val failure = PlayerFailure(
                phase = activity.getConnectionPhase(),
                code = errCode,
                detail = msg,
            )
            Log.e(activity.getLogTag(), "onError: $errCode, ${PlayerErrorMapper.describe(msg)}")
            activity.getReportSession()
                .failed(padCode, errCode.toString(), PlayerErrorMapper.describe(msg), connectionId)
            ThreadUtils.runOnUiThread {
                handleEnterPodFailure(activity, connectionId, errCode, msg, failure)
            }
        }

        /**
         * Report-only callbacks, passed through with this instance's padCode and connectionId.
         */
        override fun onRtcStartupEvent(event: RtcStartupEvent) {
            activity.getReportSession().rtcStartup(padCode, event, connectionId)
        }

        override fun onTencentSessionReconnecting() {
            activity.getReportSession().reconnecting(padCode, connectionId)
        }

        override fun onTencentSessionInfo(info: TencentSessionInfo) {
            activity.getReportSession().serverSessionInfo(padCode, GsonUtils.toJson(info), connectionId)
        }

        override fun onMultiCloudPhoneJoin(padCode: String) {
            // no-op
        }

        override fun onMultiCloudPhoneLeave(padCode: String) {
            // no-op
        }

        /**
         * Logs the new RTT and posts an empty block.
         */
        override fun onNetworkChanged(rtt: Int) {
            Log.d(activity.getLogTag(), "onNetworkChanged: rtt=$rtt")
            ThreadUtils.runOnUiThread { onNetworkRttChanged() }
        }

        companion object {
            /**
             * Same sequence as StreamListener: recheck the connection, dismiss, navbar, dialog,
             * error event.
             */
            private fun handleEnterPodFailure(
                activity: CvmElfActivity,
                connId: String,
                code: Int,
                msg: String,
                failure: PlayerFailure,
            ) {
                if (!activity.isConnectionActiveBridge(connId)) return
                activity.getPlayerStatusHelper().dismiss(activity)
                activity.setNavbarStyle(KVPool.navbarStyle)
                activity.showErrorDialogDefault(code, msg, false, failure)
                Reporter.fire(REvent.ON_EVENT_ENTER_POD_ERR(
                    padCode = activity.getExtraBridge()?.cloudVm?.padCode,
                    deviceTab = "elf",
                    error = PlayerErrorMapper.describe(msg),
                    errorCode = code,
                ))
            }

            private fun onNetworkRttChanged() {
                // no-op
            }

            /**
             * Same success sequence as StreamListener, ending with an enter-pod event whose
             * duration is 0.
             */
            private fun onStreamPlaySuccess(activity: CvmElfActivity, connId: String) {
                if (!activity.isConnectionActiveBridge(connId)) return
                activity.getPlayerStatusHelper().updateFloatBall(
                    activity,
                    activity.getExtraBridge()?.cloudVm,
                    KVPool.podProMode,
                )
                activity.setNavbarStyle(KVPool.navbarStyle)
                activity.startCountDownBridge(false)
                activity.restartSession()
                Reporter.fire(REvent.ON_EVENT_ENTER_POD(
                    padCode = activity.getExtraBridge()?.cloudVm?.padCode,
                    deviceTab = "elf",
                    duration = 0,
                ))
            }

            /**
             * Main-thread engine callback registration, reached from onServiceInit.
             */
            private fun onServiceReady(activity: CvmElfActivity) {
                activity.registerEngineCallbacksBridge()
            }

            private fun onWarningNoop() {
                // no-op
            }
        }
    }
}
