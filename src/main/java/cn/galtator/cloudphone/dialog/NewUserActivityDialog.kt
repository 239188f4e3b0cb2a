/*
 * Shows a new-user gift dialog that picks its icon image by locale and counts down to a deadline
 * 24 hours after the user's creation time. The init block inflates the layout, loads the icon with
 * Glide and wires both clicks. show() then starts a TickRunnable that reposts itself every second
 * on a main-looper Handler and refreshes the hour, minute and second fields. tickRunnable and the
 * Handler are shared by startCountdown, cancelTick and dismiss, and every dismiss cancels the
 * loop, whether the user closes the dialog or the deadline passes.
 */
package cn.galtator.cloudphone.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.UserDataHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import com.bumptech.glide.Glide
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.ex.toTimeMillis
import com.galtator.utils.function.SafeClickListener

/**
 * 新手礼包弹窗 - 展示礼包图标和倒计时
 */
class NewUserActivityDialog(
    context: Activity,
    newUserPopupResp: NewUserPopupResp?
) : BaseAlertDialogKt(context) {

    companion object {
        private const val TAG = "NewUserActivityDialog"
    }

    private var tickRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * An icon tap reports "click" and then calls dismiss, which reports "close", so one tap sends
     * both events. The country popup opens only when the context is a MainActivity, but the dialog
     * is dismissed either way.
     */
    private val clickListener = object : SafeClickListener {
        override fun onSafeClick(v: View) {
            when (v.id) {
                R.id.iv_close -> dismiss()
                R.id.iv_icon -> {
                    Reporter.fireV2(REvent.new_user_gift("click"))
                    (context as? MainActivity)?.showNewUserCountryActivityPopup()
                    dismiss()
                }
            }
        }
    }

    init {
        setContentLayout(R.layout.dialog_new_user_activity)

        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val closeButton = findViewById<ImageView>(R.id.iv_close)

        // Locale strings such as "zh_CN", "zh_TW", "zh_HK" or a bare "zh" pick iconUrlZh, while
        // "en_US" or "zh_SG" use iconUrl; a null response leaves the URL null.
        val language = this.context.resources.configuration.locale.toString()
        val iconUrl = if (language == "zh" ||
            language.contains("zh_CN") ||
            language.contains("zh_TW") ||
            language.contains("HK")
        ) {
            newUserPopupResp?.iconUrlZh
        } else {
            newUserPopupResp?.iconUrl
        }

        Glide.with(ivIcon.context)
            .load(iconUrl)
            .into(ivIcon)

        ivIcon.setOnClickListener(clickListener)
        closeButton.setOnClickListener(clickListener)
    }


    /**
     * Removing the pending callback means a restarted countdown cannot run two loops at once.
     */
    private fun cancelTick() {
        tickRunnable?.let { handler.removeCallbacks(it) }
        tickRunnable = null
    }

    /**
     * Each run compares the fixed end time with the current clock instead of counting down, so a
     * late tick still shows the true remaining time.
     */
    private class TickRunnable(
        private val endTime: Long,
        private val dialog: NewUserActivityDialog
    ) : Runnable {

        override fun run() {
            val timeLeftInMillis = endTime - System.currentTimeMillis()
            if (timeLeftInMillis > 0) {
                dialog.setCountdownText(timeLeftInMillis)
                dialog.handler.postDelayed(this, 1000)
            } else {
                dialog.setCountdownText(0L)
                dialog.dismiss()
            }
        }
    }

    /**
     * Example: 3,725,000 ms left gives hours 1, minutes 62 % 60 = 2 and seconds 3,725 % 60 = 5,
     * shown as "01", "02", "05".
     */
    private fun setCountdownText(timeLeftInMillis: Long) {
        val tvHour = findViewById<TextView>(R.id.tv_hour)
        val tvMinute = findViewById<TextView>(R.id.tv_minute)
        val tvSecond = findViewById<TextView>(R.id.tv_second)

        val hours = timeLeftInMillis / 3600000 % 24
        val minutes = timeLeftInMillis / 60000 % 60
        val seconds = timeLeftInMillis / 1000 % 60

        tvHour.text = String.format("%02d", hours)
        tvMinute.text = String.format("%02d", minutes)
        tvSecond.text = String.format("%02d", seconds)
    }

    /** 根据 [createdAt] 计算截止时间点（创建后 24 小时）并开启秒级倒计时 */
    fun startCountdown(createdAt: String) {
        cancelTick()
        // The added term is 86,400,000 ms, one day.
        val deadLineTime = toTimeMillis(createdAt) + 24 * 60 * 60 * 1000
        tickRunnable = TickRunnable(deadLineTime, this)
        handler.post(tickRunnable!!)
    }

    override fun dismiss() {
        super.dismiss()
        Reporter.fireV2(REvent.new_user_gift("close"))
        cancelTick()
    }

    override fun show() {
        super.show()
        // The creation time comes from UserDataHelper rather than from the constructor's response;
        // a null or blank value leaves the countdown fields unchanged.
        UserDataHelper.newUserPopupResp?.userCreateTime?.takeIf { it.isNotBlank() }?.let { startCountdown(it) }
    }
}
