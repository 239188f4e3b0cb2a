/*
 * On first access, the object registers an app foreground/background listener and a
 * shutdown/reboot broadcast receiver. Each of these calls report with a reason. Coming to the
 * foreground first makes a new currentId. Going to the background reports TO_BACKGROUND while any
 * activity is still alive and USER_EXIT otherwise. report keeps at most one pending job: it
 * cancels the previous one, and once the privacy policy is accepted it waits 30 seconds on the IO
 * dispatcher and calls itself again. This keeps reporting repeating for as long as the flag stays
 * set.
 */
package com.galtator.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import cn.galtator.cloudphone.helper.AppCoroutineScope
import cn.galtator.cloudphone.helper.CoroutineHelper
import cn.galtator.cloudphone.helper.KVPool
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.galtator.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.random.Random

object UsageReporter {
    private const val USER_EXIT = "userExit"
    private const val TO_BACKGROUND = "toBackground"
    private const val PHONE_SHUTDOWN = "phoneShutdown"
    private const val PHONE_REBOOT = "phoneReboot"
    private val TAG = this::class.java.simpleName
    private var job: Job? = null
    /**
     * Set once when the object is created, then replaced on each return to the foreground.
     */
    var currentId: String = generateId()

    init {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                currentId = generateId()
                UsageReporter.report()
            }

            override fun onBackground(activity: Activity) {
                // Zero living activities means the last screen is gone, which counts as the user
                // exiting rather than merely backgrounding.
                val aliveActivityCount = ActivityUtils.getActivityList().count {
                    ActivityUtils.isActivityAlive(it)
                }

                if (aliveActivityCount > 0) {
                    report(TO_BACKGROUND)
                } else {
                    report(USER_EXIT)
                }
            }
        })

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SHUTDOWN)
        intentFilter.addAction(Intent.ACTION_REBOOT)

        Utils.getApp().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The filter only admits these two actions, so the empty fallback covers only a
                // null or unexpected intent.
                val report = when (intent?.action) {
                    Intent.ACTION_SHUTDOWN -> PHONE_SHUTDOWN
                    Intent.ACTION_REBOOT -> PHONE_REBOOT
                    else -> ""
                }

                UsageReporter.report(report)
            }
        }, intentFilter)
    }

    private fun generateId(): String {
        val ts = System.currentTimeMillis()
        val userId = UserManager.getUserInfo()?.userId?.toLong() ?: 0L
        // Builds the millis timestamp, the user id padded to ten digits and a seven-digit random
        // number. For example, user 42 gives "…_0000000042_…", and no user gives ten zeros. The
        // random number lies between 1000000 and 9999998.
        return "${ts}_${String.format("%010d", userId)}_${Random(System.currentTimeMillis()).nextInt(1000000, 9999999)}"
    }

    fun reset() {
    }

    fun report(terminateReason: String? = null) {
        // Cancelling first means repeated calls never stack timers. If the privacy check then
        // fails, the pending repeat stays cancelled.
        job?.cancel()
        if (!KVPool.isAgreePrivacyPolicy) {
            return
        }
        job = CoroutineHelper.launch(AppCoroutineScope, Dispatchers.IO) {
            val big = AppUtils.isAppForeground() || terminateReason == TO_BACKGROUND || terminateReason == USER_EXIT ||
                terminateReason == PHONE_SHUTDOWN || terminateReason == PHONE_REBOOT
            var interval = 1000 * 30L

            delay(interval)

            // Rescheduling from inside the coroutine cancels this finishing job through the same
            // field and starts a separate one 30 seconds later.
            report()
        }
    }
}
