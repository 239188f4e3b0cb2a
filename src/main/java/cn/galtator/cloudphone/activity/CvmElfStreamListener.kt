/*
 * Handles stream-level SDK events for one connection attempt of CvmElfActivity. The first video
 * frame sets the STREAM stage and triggers reportSdkDuration. Screen rotation reapplies the
 * orientation, both navigation bars and the floating ball dialog's position. Connection-state
 * changes may open the connection_failed error dialog. Only the first-frame and connection-state
 * callbacks check isConnectionCurrent, so rotation still acts on the activity for a superseded
 * connection.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.player.ConnectStage

import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.blankj.utilcode.util.k_2
import com.tencent.mars.xlog.Log
import com.galtator.R

import java.nio.ByteBuffer

internal class CvmElfStreamListener(
    private val activity: CvmElfActivity,
    private val reportConnectionId: String,
    private val padCode: String,
) : IStreamListener {

    override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        activity.connectStage = ConnectStage.STREAM
        android.util.Log.i("VMOS-CloudEntry", "stage=FIRST_FRAME padCode=$padCode size=${width}x$height")
        // The duration is reported against this listener's padCode and reportConnectionId.
        activity.reportSdkDuration(padCode, reportConnectionId)
        Log.d(activity.getTag(), "onFirstRemoteVideoFrame: uid: $uid, width: $width, height: $height")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun onFirstAudioFrame(uid: String) {
        Log.d(activity.getTag(), "onFirstAudioFrame $uid")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun onRemoteAudio(frame: ByteBuffer) {
        Log.d(activity.getTag(), "onRemoteAudio: ")
    }

    override fun onVideoSizeChanged(uid: String, width: Int, height: Int) {
        Log.d(activity.getTag(), "onVideoSizeChanged: uid: $uid, width: $width, height: $height")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun onStreamPaused() {
        Log.d(activity.getTag(), "onStreamPaused ")
        return k_2.armdeviceUtil_e {
        }
    }

    override fun onScreenRotation(angle: Int) {
        Log.d(activity.getTag(), "onScreenRotation: $angle")
        return k_2.armdeviceUtil_e {
            // The SDK angle is used as the requested orientation value without conversion.
            activity.requestedOrientation = angle

            // After rotation, both bar sets are reapplied from KVPool values.
            activity.showNavBars(KVPool.isShowNavbar)
            activity.showProNavBars(KVPool.podProMode)

            //是否横竖屏切换后就恢复了初始位置了
            if (activity.ballPopupDialog?.isShowing == true) {
                // Only a dialog that is already showing is repositioned and shown again; a hidden
                // one stays hidden.
                activity.ballPopupDialog?.resetPosition()
                activity.ballPopupDialog?.show()
            }
        }
    }

    override fun onStreamConnectionStateChanged(state: Int, reason: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        Log.d(activity.getTag(), "onStreamConnectionStateChanged: $state, $reason")
        // 状态 16 且 reason 非 0 时，packetLossRate 为 3 则不提示
        if (state == 16 && reason != 0 && activity.packetLossRate == 3) return 
        k_2.armdeviceUtil_e {
            // Only states 7, 15 and 16 open the dialog, with the state passed as the error code.
            // For example, state 16 with reason 0 shows it with code 16 regardless of
            // packetLossRate, while any other state only logs.
            if (state == 7 || state == 15 || state == 16) {
                val msg = activity.resources.getString(R.string.connection_failed)
                activity.showErrorDialogWithDefaults(code = state, message = msg)
            }
        }
    }
}
