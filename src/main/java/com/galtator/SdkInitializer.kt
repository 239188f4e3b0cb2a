/*
 * Runs the third-party SDK setup that depends on privacy consent. setup returns at once unless
 * KVPool records agreement. Otherwise it sets up page recording, the toast style, crash reporting
 * and the reporter on the calling thread, then starts an "sdk-init-bg" thread. That thread
 * preloads the cloud-phone SDK, marks PlayerManager ready, and then asks Sophix for a patch.
 */
package com.galtator

import android.app.Application
import android.view.Gravity

import cn.galtator.cloudphone.helper.AppInitHelper
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.PageRecorder
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.player.PlayerManager

import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.GalnoLixPlayMCISdkManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.taobao.sophix.SophixManager
import com.tencent.bugly.crashreport.CrashReport

/**
 * 同意隐私政策后的三方 SDK 初始化。
 */
object SdkInitializer {
    @JvmField
    val TAG = SdkInitializer::class.java.simpleName

    /**
     * 预加载云手机 SDK。
     */
    fun preLoad(application: Application) {
        GalnoLixEngine.logEnable(false)

        // The listener passes the preload result code to PlayerManager.
        val options: HashMap<String, Any> = HashMap()
        // 预加载监听
        options["preLoadListener"] = SdkPreLoadListener()
        GalnoLixPlayMCISdkManager.preLoad(
            application,
            options
        )

        // Called as soon as preLoad returns, whatever code the listener reports.
        PlayerManager.INSTANCE.setReady()
    }

    /**
     * 仅在同意隐私政策后执行的初始化，部分工作放到后台线程。
     */
    fun setup(applicationContext: Application) {
        // Without consent nothing below runs, not even the background thread.
        if (!KVPool.isAgreePrivacyPolicy()) {
            return
        }

        PageRecorder.init()

        AppInitHelper.init(applicationContext)

        val toastUtils = ToastUtils.getDefaultMaker()
        toastUtils.setGravity(Gravity.CENTER, 0, 0)
        toastUtils.setBgColor(ColorUtils.getColor(R.color.g2))
        toastUtils.setTextColor(ColorUtils.getColor(R.color.m2))
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        Reporter.initialize()

        // The thread is not joined, so setup returns before the preload finishes.
        Thread({
            initInBackground(applicationContext)
        }, "sdk-init-bg").start()
    }

    fun init(applicationContext: Application) = setup(applicationContext)

    /** 在后台线程执行的非关键 SDK 初始化 */
    private fun initInBackground(applicationContext: Application) {
        preLoad(applicationContext)
        // Sophix 热修
        SophixManager.getInstance().queryAndLoadNewPatch()
    }
}
