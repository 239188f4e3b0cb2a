package cn.galtator.cloudphone.activity

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import cn.galtator.cloudphone.helper.report.RtcReportSession
import cn.galtator.cloudphone.widget.FullScreenLoadingDialog
import com.blankj.utilcode.util.armdevice_b
import com.blankj.utilcode.util.armdevice_z
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.k_2
import com.lxj.androidktx.core.armdevice_am
import com.lxj.xpopup.armdevice_d
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.armdevice_j
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.armdevice_b.armdevice_b_2
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

class FloatBallManager(private val rtcReportSession: RtcReportSession) {
    private val tag = FloatBallManager::class.java.simpleName

    private var context: Context? = null
    private var cloudVM: CloudVM? = null
    private var connectionState: ConnectionState = ConnectionState.INVALID
    private var loadingPopup: BasePopupView? = null
    private var onClickListener: View.OnClickListener? = null

    fun onConfigurationChanged(context: Context, newConfig: Configuration, skip: Boolean) {
        Log.d(tag, "onConfigurationsChanged, newConfig: $newConfig")
        dismissLoadingPopup()
        if (!skip) {
            // The context must be an Activity; any other Context throws ClassCastException here.
            showFloatBall(context as Activity)
        }
        delayResetPosition()
    }

    fun onConnectFailed(context: Context) {
        Log.d(tag, "onConnectFailed connection $connectionState")
        connectionState = ConnectionState.CONNECT_FAILED
        dismissLoadingPopup()
        showFloatBall(context as Activity)
    }

    @Synchronized
    fun onConnected(context: Context, cloudVM: CloudVM?, skip: Boolean) {
        Log.d(tag, "onConnected connection $connectionState")
        // Success is reported only on a CONNECTING to CONNECTED transition, so repeated
        // onConnected calls report once per connect attempt.
        val cachedState = connectionState
        connectionState = ConnectionState.CONNECTED
        if (cachedState == ConnectionState.CONNECTING) {
            rtcReportSession.success(cloudVM?.padCode)
        } else {
            Log.d(tag, "skip duplicate phone_play success, previous connection $cachedState")
        }
        dismissLoadingPopup()
        if (!skip) {
            showFloatBall(context as Activity)
        }
    }

    fun onConnecting(context: Context, cloudVM: CloudVM?) {
        Log.d(tag, "onConnecting connection $connectionState")
        connectionState = ConnectionState.CONNECTING
        // These are kept for resetFloatBallPosition, which runs later and reads the stored
        // context.
        this.cloudVM = cloudVM
        this.context = context
        rtcReportSession.start(cloudVM?.padCode)
        armdevice_am { showLoadingPopupInternal(context, cloudVM) }
    }

    fun onDestroy() {
        Log.d(tag, "onDestroy: ")
        // With context cleared, a pending delayed reset finds no Activity and does nothing.
        context = null
    }

    fun updateProgress(percentage: Int) {
        armdevice_am { setProgressTint(percentage) }
    }

    fun dismissLoadingPopup() {
        armdevice_am { closeLoadingPopup() }
    }

    fun bindContext(context: Context, cloudVM: CloudVM?) {
    }

    fun delayResetPosition() {
        // The reset runs 700 ms after the call and acts only if the float still exists and the
        // stored Activity is alive.
        k_2.a({ resetFloatBallPosition() }, 700L)
    }

    fun setFloatBallClickListener(listener: View.OnClickListener) {
        Log.d(tag, "setFloatBallClickListener")
        onClickListener = listener
    }

    private fun closeLoadingPopup() {
        loadingPopup?.armdevice_u()
    }

    @Synchronized
    fun showFloatBall(context: Activity) {
        armdevice_am { showFloatBallInternal(context) }
    }

    private fun showFloatBallInternal(activity: Activity) {
        EasyFloat.armdevice_g(FLOAT_BALL_TAG, true)
        EasyFloat.armdevice_as(activity)
            .armdevice_ai(com.lzf.easyfloat.enums.armdevice_c.RESULT_HORIZONTAL)
            .armdevice_u(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            .armdevice_y(R.layout.float_ball) { bindClick(this, it) }
            .armdevice_aj(FLOAT_BALL_TAG)
            .armdevice_f { registerCallback(it) }
            .armdevice_ak()
    }

    private fun showLoadingPopupInternal(context: Context, cloudVM: CloudVM?) {
        // Non-Activity contexts skip the finishing check and still show the popup.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                Log.e(tag, "onConnecting: Activity Finish,return")
                return
            }
        }
        // The old popup is dismissed before the reference is replaced, so at most one is held.
        loadingPopup?.armdevice_u()
        loadingPopup = armdevice_d.armdevice_c(context)
            .armdevice_au(false)
            .armdevice_c(0)
            .armdevice_al(null)
            .armdeviceUtil_a(null)
            .armdevice_as(false)
            .a(object : armdevice_j() {
                private var lastPressTime: Long = 0

                // A second back press within two seconds closes the loading popup
                override fun armdevice_c(popupView: BasePopupView?): Boolean {
                    val currentTimeMillis = SystemClock.elapsedRealtime()
                    armdevice_b.armdevice_aq().onBackPressed()
                    if (currentTimeMillis - lastPressTime <= 2000) {
                        lastPressTime = currentTimeMillis
                        onFloatBallBack()
                    }
                    lastPressTime = currentTimeMillis
                    return true
                }
            })
            .armdevice_an(true)
            .armdevice_s(FullScreenLoadingDialog(context, cloudVM))
        loadingPopup?.armdevice_as()
    }

    private fun onFloatBallBack() {
        dismissLoadingPopup()
    }

    private fun resetFloatBallPosition() {
        val maxX: Int = d_2.armdevice_j()
        val screenHeight: Int = d_2.armdevice_h()

        val easyFload = EasyFloat
        if (easyFload.armdevice_aa(FLOAT_BALL_TAG)) {
            val contextRef = context
            if (contextRef is Activity) {
                val activity: Activity = contextRef
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Log.w(tag, "resetFloatBallPosition: ")
                    // The ball is placed at the right edge, vertically centred. For example, a
                    // screen height of 2400 gives y = 1200.
                    easyFload.armdevice_ar(FLOAT_BALL_TAG, maxX, screenHeight / 2)
                }
            }
        }
    }

    companion object {
        /**
         * Every EasyFloat call in this class uses this tag to address the same float window.
         */
        const val FLOAT_BALL_TAG = "byte_dance_float_ball"

        private fun setProgressTint(progress: Int) {
            val easyFloat = EasyFloat
            val floatView: View? = easyFloat.armdevice_u(FLOAT_BALL_TAG)
            val progressBar = floatView?.findViewById<ProgressBar?>(R.id.float_ball_progress)
            // The bands are 0..90 low, 91..150 medium, and anything else high. So 95 gives medium,
            // and -1 or 151 gives high.
            progressBar?.progressTintList = when (progress) {
                in 0..90 -> {
                    ColorStateList.valueOf(armdevice_z.armdevice_b(R.color.progress_low))
                }

                in 91..150 -> {
                    ColorStateList.valueOf(armdevice_z.armdevice_b(R.color.progress_medium))
                }

                else -> {
                    ColorStateList.valueOf(armdevice_z.armdevice_b(R.color.progress_high))
                }
            }
        }

        private fun bindClick(manager: FloatBallManager, baseView: View) {
            val icon: ImageView = baseView.findViewById(R.id.float_ball_icon)
            icon.setOnClickListener { dispatchClick(manager, it) }
        }

        private fun dispatchClick(manager: FloatBallManager, actual: View) {
            // The listener is read at click time, so one set after the ball is shown still
            // applies.
            val listener = manager.onClickListener
            listener?.onClick(actual)
        }

        private fun registerCallback(floatCallbacks: armdevice_b_2) {
            // A touch restores full opacity, and a click dims the icon to 0.5. A null view throws
            // NullPointerException.
            floatCallbacks.armdevice_d { view: View?, motionEvent ->
                onFloatTouch(view!!, motionEvent)
            }
            floatCallbacks.armdevice_e { view: View? -> onFloatClick(view) }
        }

        private fun onFloatTouch(view: View, motionEvent: MotionEvent) {
            val iconView: ImageView = view.findViewById<ImageView?>(R.id.float_ball_icon)
            iconView.alpha = 1f
        }

        private fun onFloatClick(view: View?) {
            val iconView: ImageView = view!!.findViewById<ImageView?>(R.id.float_ball_icon)
            iconView.alpha = 0.5f
        }
    }
}
