/*
 * Relays player, RTC-startup and session callbacks for one connection, identified by padCode and
 * reportConnectionId, into the owning CvmElfActivity. The error, play-success and service-init
 * callbacks first check that this connection is still the activity's current one, so a superseded
 * instance cannot change the stage or the screen. The startup, session-info and reconnect
 * callbacks skip that check and forward straight to the activity's report session, tagged with the
 * connection id. UI work runs in blocks handed to k_2.armdeviceUtil_e. onServiceInit stores the
 * packet-loss value that StreamCallbacks compares against.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.player.PlayerErrorFormatter
import cn.galtator.cloudphone.player.PlayerFailure
import cn.galtator.cloudphone.player.PlayerStage

import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcStartupListener
import com.belbelio.armcloudsdk.innerapi.ITencentSessionListener
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.k_2
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.Log

/**
 * Each instance belongs to one connection attempt; reportConnectionId is the key given to
 * isConnectionCurrent and to the report-session calls that record this connection's events.
 */
class PlayerCallbacks(
    private val activity: CvmElfActivity,
    private val padCode: String,
    private val reportConnectionId: String,
) : IPlayerListener, IRtcStartupListener, ITencentSessionListener {

    override fun onError(errCode: Int, msg: String) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        // The failure takes the stage current when the error arrives, so the dialog and the
        // failure record reflect how far this connection had progressed.
        val failure = PlayerFailure(activity.getConnectStage(), errCode, message = msg)
        Log.e(activity.TAG, "onError: $errCode, ${PlayerErrorFormatter.format(msg)}")
        // The report and the event below get the formatted message, while the dialog receives the
        // raw msg together with failure.
        activity.getReportSession().failed(
            padCode,
            "$errCode",
            PlayerErrorFormatter.format(msg),
            reportConnectionId,
        )
        k_2.armdeviceUtil_e {
            // Checked again inside the block, so nothing is shown if another connection became
            // current before the block runs.
            if (!activity.isConnectionCurrent(reportConnectionId)) return@armdeviceUtil_e
            activity.getQualityMonitor().hide(activity)
            CvmElfActivity.showBackSideStatic(activity, KVPool.navbarStyle)
            activity.showErrorDialogWithDefaults(errCode, msg = msg, failure = failure)
            Reporter.fire(
                REvent.ON_EVENT_ENTER_POD_ERR(
                    padCode = activity.inExtra?.cloudVm?.padCode,
                    frame = "elf",
                    errmsg = PlayerErrorFormatter.format(msg),
                    eventStep = errCode,
                )
            )
        }
    }

    override fun onPlaySuccess(code: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        // Sets STREAM before any UI work, so an onError arriving later builds its failure with the
        // streaming stage.
        activity.setConnectStage(PlayerStage.STREAM)
        android.util.Log.i("VMOS-CloudEntry", "stage=PLAY_SUCCESS padCode=$padCode")
        Log.d(activity.TAG, "onPlaySuccess: $code")
        k_2.armdeviceUtil_e {
            if (!activity.isConnectionCurrent(reportConnectionId)) return@armdeviceUtil_e
            activity.getQualityMonitor().show(
                activity,
                activity.inExtra?.cloudVm,
                KVPool.podProMode,
            )
            CvmElfActivity.showBackSideStatic(activity, KVPool.navbarStyle)
            // The connect timer, the ownership check and ON_EVENT_ENTER_POD with code 0 happen
            // only if the connection is still current when the block runs.
            activity.startConnectTimer(needUploadPopView = false)
            activity.startOwnershipCheckStatic()
            Reporter.fire(
                REvent.ON_EVENT_ENTER_POD(
                    padCode = activity.inExtra?.cloudVm?.padCode,
                    frame = "elf",
                    code = 0,
                )
            )
        }
    }

    override fun onNetworkChanged(rtt: Int) {
        Log.d(activity.TAG, "onNetworkChanged: rtt=$rtt")
        k_2.armdeviceUtil_e {
        }
    }

    /**
     * Not gated by isConnectionCurrent: startup events of a superseded connection are still
     * recorded, distinguished by the connection id.
     */
    override fun onRtcStartupEvent(event: RtcStartupEvent) {
        activity.getReportSession().rtcStartup(
            padCode = padCode,
            event = event,
            connectionId = reportConnectionId,
        )
    }

    override fun onServiceInit(extras: Map<String, Any>?) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        Log.d(activity.TAG, "onServiceInit: ${GsonUtils.toJson(extras)}")
        // When extras is null, updatePlatform receives null. Its return value becomes the
        // packet-loss rate that StreamCallbacks.onStreamConnectionStateChanged compares with 3.
        activity.setPacketLossRate(activity.getReportSession().updatePlatform(extras?.get("ingestType")))
        k_2.armdeviceUtil_e {
            activity.prepareEngineCallbacksStatic()
        }
        // Runs outside the block but after the currency check, attaching the same serialized
        // extras to crash reports.
        CrashReport.putUserData(activity, "extras", GsonUtils.toJson(extras))
    }

    override fun onWarning(warn: Int, msg: String) {
        Log.w(activity.TAG, "onWarning: $warn, $msg")
        k_2.armdeviceUtil_e {
        }
    }

    override fun networkQualityRtt(rtt: Int) {
        Log.e(activity.TAG, "networkQualityRtt: $rtt")
        // Every RTT sample is forwarded without the connection check and with null as the second
        // argument.
        activity.notifyNetworkQuality(rtt, null)
    }

    override fun onTencentSessionInfo(info: TencentSessionInfo) {
        activity.getReportSession().serverSessionInfo(
            padCode = padCode,
            info = GsonUtils.toJson(info),
            connectionId = reportConnectionId,
        )
    }

    override fun onTencentSessionReconnecting() {
        activity.getReportSession().reconnecting(
            padCode = padCode,
            connectionId = reportConnectionId,
        )
    }

    /**
     * Join and leave notifications for other pads are ignored.
     */
    override fun onMultiCloudPhoneJoin(padCode: String) {}
    override fun onMultiCloudPhoneLeave(padCode: String) {}
}
