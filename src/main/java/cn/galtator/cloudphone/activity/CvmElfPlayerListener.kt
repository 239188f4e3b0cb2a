/*
 * Relays cloud-player SDK callbacks for one connection attempt into CvmElfActivity. Session-info,
 * reconnecting and RTC startup events go straight to the activity's report session. Service-init,
 * play-success, error and RTT callbacks first return early if reportConnectionId is no longer the
 * activity's current connection. UI work is passed as blocks to k_2.armdeviceUtil_e, and each
 * non-empty block checks the connection again. A successful play moves connectStage to STREAM, so
 * a later error records that stage in its ConnectFailure.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.player.ConnectFailure
import cn.galtator.cloudphone.player.ConnectStage
import cn.galtator.cloudphone.player.PlayerErrors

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
 * Each instance is bound to one padCode and one reportConnectionId. The id is the key checked by
 * isConnectionCurrent, and it is also passed to every report-session call here except
 * updatePlatform.
 */
internal class CvmElfPlayerListener(
    private val activity: CvmElfActivity,
    private val padCode: String,
    private val reportConnectionId: String,
) : IPlayerListener, IRtcStartupListener, ITencentSessionListener {

    override fun onServiceInit(extras: Map<String, *>?) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        Log.d(activity.getTag(), "onServiceInit: ${GsonUtils.toJson(extras)}")
        val ingestType = extras?.get("ingestType")
        // ingestType is null when extras is null or lacks the key. The value updatePlatform
        // returns becomes packetLossRate, which CvmElfStreamListener reads to suppress one
        // connection-state dialog.
        activity.packetLossRate = activity.getReportSession().updatePlatform(ingestType)
        k_2.armdeviceUtil_e { activity.prepareEngineCallbacks() }
        CrashReport.putUserData(activity, "extras", GsonUtils.toJson(extras))
    }

    /**
     * These three reporting callbacks skip the isConnectionCurrent check, so they still report for
     * a superseded connection.
     */
    override fun onTencentSessionInfo(info: TencentSessionInfo) {
        activity.getReportSession().serverSessionInfo(padCode, GsonUtils.toJson(info), reportConnectionId)
    }

    override fun onTencentSessionReconnecting() {
        activity.getReportSession().reconnecting(padCode, reportConnectionId)
    }

    override fun onRtcStartupEvent(event: RtcStartupEvent) {
        activity.getReportSession().rtcStartup(padCode, event, reportConnectionId)
    }
    override fun onPlaySuccess(code: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        // Whichever of this and the first video frame arrives first sets the STREAM stage that
        // onError will capture.
        activity.connectStage = ConnectStage.STREAM
        android.util.Log.i("VMOS-CloudEntry", "stage=PLAY_SUCCESS padCode=$padCode")
        Log.d(activity.getTag(), "onPlaySuccess: $code")

        k_2.armdeviceUtil_e {
            // Checked again so that, if the current connection has changed by the time the block
            // runs, none of the quality, timer, ownership or report steps happen.
            if (!activity.isConnectionCurrent(reportConnectionId)) return@armdeviceUtil_e
            activity.getQualityMonitor().applyVm(activity, activity.getInExtra()?.vm, KVPool.podProMode)
            activity.showBackSide(KVPool.navbarStyle)

            activity.startConnectTimer(false)
            activity.startOwnershipCheck()

            // errCode 0 marks success. The reported padCode comes from the activity's extra vm,
            // not the constructor's padCode, and is null when there is no vm.
            Reporter.fire(REvent.ON_EVENT_ENTER_POD(padCode = activity.getInExtra()?.vm?.padCode, deployMode = "elf", errCode = 0))
        }
    }

    override fun onError(errCode: Int, errMsg: String) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        // Built before the block, so it captures connectStage as it is at callback time.
        val failure = ConnectFailure(activity.connectStage, rtcResult = errCode, message = errMsg)
        Log.e(activity.getTag(), "onError: $errCode, ${PlayerErrors.describe(errMsg)}")
        // The failure is reported before the block's second currency check, so it is recorded even
        // if the UI steps are then skipped.
        activity.getReportSession().failed(padCode, errCode.toString(), PlayerErrors.describe(errMsg), reportConnectionId)
        k_2.armdeviceUtil_e {
            if (!activity.isConnectionCurrent(reportConnectionId)) return@armdeviceUtil_e
            // Undoes the success path's applyVm before showing the dialog with the raw errMsg and
            // the captured failure; the event report uses the described message instead.
            activity.getQualityMonitor().hide(activity)
            activity.showBackSide(KVPool.navbarStyle)
            activity.showErrorDialogWithDefaults(code = errCode, message = errMsg, failure = failure)

            Reporter.fire(
                REvent.ON_EVENT_ENTER_POD_ERR(
                    padCode = activity.getInExtra()?.vm?.padCode, deployMode = "elf",
                    errCode = errCode, errMsg = PlayerErrors.describe(errMsg),
                )
            )
        }
    }

    override fun onNetworkChanged(rtt: Int) {
        Log.d(activity.getTag(), "onNetworkChanged: rtt=${rtt}")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun onWarning(errCode: Int, errMsg: String) {
        Log.w(activity.getTag(), "onWarning: $errCode, $errMsg")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun networkQualityRtt(rtt: Int) {
        // Unlike onNetworkChanged, which only logs, this RTT callback is gated on the current
        // connection and forwarded with a null second argument.
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        Log.e(activity.getTag(), "networkQualityRtt: $rtt")
        activity.notifyNetworkQuality(rtt, null)
    }

    override fun onMultiCloudPhoneJoin(padCode: String) {
    }

    override fun onMultiCloudPhoneLeave(padCode: String) {
    }
}
