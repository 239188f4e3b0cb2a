/*
 * Manages the floating ball drawn over the streaming screen and the full-screen loading popup
 * shown while a cloud device connects. onConnecting records CONNECTING, starts the report session
 * and opens the popup. onConnected and onConnectFailed then dismiss the popup and redraw the ball;
 * onConnected skips the redraw when isSkipRecreate is true. A success report is sent only on the
 * move from CONNECTING to CONNECTED. The ball calls back into this controller for its click
 * listener, and the position reset reads the stored context, which onDestroy clears.
 */
package cn.galtator.cloudphone.activity

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.RtcReportSession
import cn.galtator.cloudphone.widget.FullScreenLoadingDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.androidktx.core.armdevice_am
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

/**
 * The same instance is handed to the ball's layout, so clicks and position resets always read this
 * controller's current fields.
 */
class FloatBallController(val rtcReportSession: RtcReportSession) {
    val tag: String = FloatBallController::class.java.simpleName
    var context: Context? = null
    /**
     * Starts as INVALID. Only a call to onConnected made while this is CONNECTING triggers
     * rtcReportSession.success.
     */
    var connectionState: ConnectionState = ConnectionState.INVALID
    var cloudVM: CloudVM? = null
    /**
     * Holds the current loading popup, so onConnecting can discard an older one and dismissPopup
     * can close it.
     */
    var popupView: BasePopupView? = null
    var onFloatBallClickListener: View.OnClickListener? = null

    fun dismissPopup() {
        armdevice_am {
            popupView?.armdevice_u()
        }
    }

    /** The streaming screen opened [vm]: the ball shows, except in pro mode (its own bars). */
    fun onVmAttached(context: Context, vm: CloudVM?) {
        this.context = context
        cloudVM = vm
        // The context must be an Activity because of this cast; in pro mode no ball is drawn.
        if (!KVPool.podProMode) showFloatBall(context as Activity)
    }

    /** Pro mode has no ball. */
    fun showProMode(context: Context, vm: CloudVM?) {
        cloudVM = vm
        // Only the ball is removed; any loading popup stays, and context is not stored here.
        armdevice_am { EasyFloat.dismiss(FLOAT_BALL_TAG, true) }
    }

    fun refreshMode(context: Context, vm: CloudVM?, isProMode: Boolean) {
        if (isProMode) showProMode(context, vm) else onVmAttached(context, vm)
    }

    /** The session failed: the loading popup and the ball go away. */
    fun hide(context: Context) {
        dismissPopup()
        armdevice_am { EasyFloat.dismiss(FLOAT_BALL_TAG, true) }
    }

    fun onConfigurationChanged(context: Context, newConfig: Configuration, isSkipRecreate: Boolean) {
        Log.d(tag, "onConfigurationsChanged, newConfig: $newConfig")
        dismissPopup()
        // With recreation skipped the existing ball is kept, but its position is still reset after
        // the delay.
        if (!isSkipRecreate) {
            showFloatBall(context as Activity)
        }
        postResetFloatBallPosition()
    }

    fun onConnectFailed(context: Context) {
        Log.d(tag, "onConnectFailed connection $connectionState")
        // Because the state is no longer CONNECTING, a later onConnected will not send a success
        // report.
        connectionState = ConnectionState.CONNECT_FAILED
        dismissPopup()
        showFloatBall(context as Activity)
    }

    /**
     * Synchronized so that reading the previous state and writing CONNECTED happen together, and
     * two concurrent onConnected calls cannot both see CONNECTING.
     */
    @Synchronized
    fun onConnected(context: Context, vm: CloudVM?, isSkipRecreate: Boolean) {
        Log.d(tag, "onConnected connection $connectionState")
        val previousState = connectionState
        connectionState = ConnectionState.CONNECTED
        // For example, after onConnecting, two onConnected calls give one report: the first sees
        // CONNECTING, and the second sees CONNECTED and only logs.
        if (previousState == ConnectionState.CONNECTING) {
            rtcReportSession.success(vm?.padCode)
        } else {
            // 连接成功过程只能上报一次 phone_play
            Log.d(tag, "skip duplicate phone_play success, previous connection $previousState")
        }
        dismissPopup()
        if (!isSkipRecreate) {
            showFloatBall(context as Activity)
        }
    }

    fun onConnecting(activity: FragmentActivity, vm: CloudVM?) {
        Log.d(tag, "onConnecting connection $connectionState")
        connectionState = ConnectionState.CONNECTING
        cloudVM = vm
        this.context = activity
        // The state, the VM and the report start are all set before the popup block, so they take
        // effect even when the popup is skipped below.
        rtcReportSession.start(vm?.padCode)
        armdevice_am {
            // The activity may have finished before this block runs; in that case no popup is
            // created.
            if (activity.isDestroyed || activity.isFinishing) {
                Log.e(tag, "onConnecting: Activity Finish,return")
                return@armdevice_am
            }

            // 销毁已存在的Loading
            if (popupView != null) {
                popupView?.armdevice_u()
            }

            val fullScreenLoadingDialog = FullScreenLoadingDialog(activity, vm)
            popupView = XPopup.Builder(activity)
                .armdevice_au(false)
                .armdevice_c(0)
                .armdevice_al(null)
                .armdeviceUtil_a(null)
                .armdevice_as(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onBackPressed(popupView: BasePopupView): Boolean {
                        // The dialog itself decides whether a back press is consumed, and its
                        // answer is returned to the popup.
                        return fullScreenLoadingDialog.handleBackPress()
                    }
                })
                .armdevice_an(true)
                .asCustom(fullScreenLoadingDialog)
            popupView?.armdevice_as()
        }
    }

    @Synchronized
    fun showFloatBall(activity: Activity) {
        armdevice_am {
            // The companion helper dismisses any ball with FLOAT_BALL_TAG before showing a new
            // one, so repeated calls replace the ball rather than stacking copies.
            showFloatBall(activity, this)
        }
    }

    fun onDestroy() {
        Log.d(tag, "onDestroy: ")
        // Only context is cleared. After this, resetFloatBallPosition does nothing because it
        // needs a non-null context.
        this.context = null
    }

    fun setFloatBallClickListener(listener: View.OnClickListener) {
        Log.d(tag, "setFloatBallClickListener")
        onFloatBallClickListener = listener
    }

    fun setFloatBallProgress(progress: Int) {
        armdevice_am {
            setFloatBallTint(progress)
        }
    }

    fun postResetFloatBallPosition() {
        // Runs on the UI thread 700 ms later, so the reset uses the screen size current at that
        // moment.
        ThreadUtils.runOnUiThreadDelayed({ resetFloatBallPosition() }, 700)
    }

    companion object {
        const val FLOAT_BALL_TAG = "byte_dance_float_ball"

        private fun showFloatBall(activity: Activity, controller: FloatBallController) {
            // The old ball is removed first, so only one view with this tag is shown.
            EasyFloat.dismiss(FLOAT_BALL_TAG, true)
            EasyFloat.with(activity)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
                .setDisplayHeight { activity.resolveVisibleHeight() }
                .setLayout(R.layout.x5) { view ->
                    view.bindFloatBallClick(controller)
                }
                .setTag(FLOAT_BALL_TAG)
                .registerCallback {
                    // One callback sets the ball image fully opaque and the other sets it to half
                    // opacity.
                    setupFloatCallbacks()
                }
                .show()
        }

        private fun View.bindFloatBallClick(controller: FloatBallController) {
            // The listener is read at click time, so one set after the ball is shown still
            // applies; with none set, a click does nothing.
            findViewById<ImageView>(R.id.f9).setOnClickListener {
                controller.onFloatBallClickListener?.onClick(it)
            }
        }

        private fun FloatCallbacks.Builder.setupFloatCallbacks() {
            armdevice_d { view, event ->
                view.findViewById<ImageView>(R.id.f9).alpha = 1.0f
            }
            armdevice_e {
                it.findViewById<ImageView>(R.id.f9).alpha = 0.5f
            }
        }

        private fun setFloatBallTint(progress: Int) {
            // Nothing happens when no ball view is shown, and a missing ProgressBar is also
            // skipped.
            val view = EasyFloat.getFloatView(FLOAT_BALL_TAG) ?: return
            view.findViewById<ProgressBar>(R.id.bl)?.apply {
                // The ranges are inclusive: 0 to 90 picks the first color, 91 to 150 the second,
                // and anything else, including negatives or 151, the third.
                progressTintList = when {
                    progress in 0..90 -> {
                        ColorStateList.valueOf(ColorUtils.getColor(R.color.armdeviceInfo_d))
                    }

                    progress in 91..150 -> {
                        ColorStateList.valueOf(ColorUtils.getColor(R.color.u2))
                    }

                    else -> {
                        ColorStateList.valueOf(ColorUtils.getColor(R.color.q))
                    }
                }
            }
        }

        private fun FloatBallController.resetFloatBallPosition() {
            // x is the full screen width and y is half the height, so a 1080x2400 screen gives x
            // 1080 and y 1200.
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight() / 2
            if (EasyFloat.isShow(FLOAT_BALL_TAG)) {
                // The ball moves only while it is shown and the stored context is a live activity,
                // so a reset posted before onDestroy is dropped.
                if (context != null && context is Activity
                            && !(context as Activity).isDestroyed && !(context as Activity).isFinishing
                ) {
                    Log.w(tag, "resetFloatBallPosition: ")
                    EasyFloat.updateFloat(FLOAT_BALL_TAG, width, height)
                }
            }
        }
    }
}
