/*
 * Handles stream-level callbacks for one connection and turns some of them into stage changes or
 * UI on the owning CvmElfActivity. The first video frame sets the stage to STREAM and reports SDK
 * duration. Connection-state values 7, 15 and 16 raise an error report and a dialog. Rotations
 * re-apply the orientation and the navigation bars. Only the first-frame and connection-state
 * callbacks check isConnectionCurrent. The connection-state filter reads the packet-loss rate that
 * PlayerCallbacks.onServiceInit stores.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.player.PlayerStage

import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.blankj.utilcode.util.k_2
import com.tencent.mars.xlog.Log
import com.galtator.R

import java.nio.ByteBuffer

/**
 * The constructor order differs from PlayerCallbacks: reportConnectionId comes before padCode, so
 * callers must pass them in that order.
 */
class StreamCallbacks(
    private val activity: CvmElfActivity,
    private val reportConnectionId: String,
    private val padCode: String,
) : IStreamListener {

    override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        activity.setConnectStage(PlayerStage.STREAM)
        android.util.Log.i("VMOS-CloudEntry", "stage=FIRST_FRAME padCode=${padCode} size=${width}x${height}")
        // Reports SDK duration against this connection's padCode and id, after the stage has been
        // set to STREAM.
        activity.reportSdkDurationStatic(padCode = padCode, connectionId = reportConnectionId)
        Log.d(activity.TAG, "onFirstRemoteVideoFrame: uid: $uid, width: $width, height: $height")
        k_2.armdeviceUtil_e {
        }
    }

    override fun onStreamConnectionStateChanged(state: Int, type: Int) {
        if (!activity.isConnectionCurrent(reportConnectionId)) return
        Log.d(activity.TAG, "onStreamConnectionStateChanged: $state, $type")
        // State 16 with a non-zero type is ignored while the stored rate is 3.
        if (state == 16 && type != 0 && activity.getPacketLossRate() == 3) {
            return
        }
        k_2.armdeviceUtil_e {
            // Only states 7, 15 and 16 are handled, and any other state is only logged. The state
            // itself becomes the dialog's error code, with a string resource as its message. The
            // reported padCode falls back to a blank value when the extras have none.
            if (state == 7 || state == 16 || state == 15) {
                Reporter.fireV2(
                    REvent.phone_play_error_code(
                        state.toString(),
                        activity.inExtra?.cloudVm?.padCode ?: "",
                    )
                )
                activity.showErrorDialogWithDefaults(
                    state,
                    msg = activity.resources.getString(R.string.ti),
                )
            }
        }
    }

    override fun onStreamPaused() {
        Log.d(activity.TAG, "onStreamPaused ")
        k_2.armdeviceUtil_e {
        }
    }

    override fun onRemoteAudio(byteBuffer: ByteBuffer) {
        // Audio buffers are only logged and never read here.
        Log.d(activity.TAG, "onRemoteAudio: ")
    }

    override fun onFirstAudioFrame(uid: String) {
        Log.d(activity.TAG, "onFirstAudioFrame $uid")
        k_2.armdeviceUtil_e {
        }
    }

    override fun onVideoSizeChanged(uid: String, width: Int, height: Int) {
        Log.d(activity.TAG, "onVideoSizeChanged: uid: $uid, width: $width, height: $height")
        k_2.armdeviceUtil_e {
        }
    }

    override fun onScreenRotation(orientation: Int) {
        Log.d(activity.TAG, "onScreenRotation: $orientation")
        k_2.armdeviceUtil_e {
            // The SDK's orientation value is assigned directly as the requested orientation, and
            // then both navigation bar variants are re-applied for the new layout.
            activity.requestedOrientation = orientation
            CvmElfActivity.showNavBarsStatic(activity, KVPool.isShowNavbar)
            CvmElfActivity.showProNavBarsStatic(activity, KVPool.podProMode)
            // The ball popup is laid out and shown again only if it was already showing, so a
            // hidden popup stays hidden.
            if (activity.ballPopupDialog?.isShowing == true) {
                activity.ballPopupDialog?.updateLayout()
                activity.ballPopupDialog?.show()
            }
        }
    }
}
