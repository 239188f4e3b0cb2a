/*
 * Sends analytics events and sets up the analytics client so that each event carries device and
 * user fields. fire and fireV2 share one path. Nothing happens unless the privacy policy is
 * agreed. Otherwise, on an IO coroutine, the event is flattened through Gson into a string map,
 * reported under the event's simple class name and handed to the session diagnostics.
 */
package cn.galtator.cloudphone.helper.report

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import cn.galtator.cloudphone.helper.AppScope
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.Tasks
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.analysis.Analytics
import com.galtator.analysis.utils.EventBuilder
import com.galtator.user.UserManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers

object Reporter {
    val TAG = Reporter::class.java.simpleName + ".."

    fun fire(event: REvent) {
        // Without agreement the event is dropped, not queued for later.
        if (!KVPool.isAgreePrivacyPolicy) {
            return
        }
        Tasks.launch(AppScope.getScope(), Dispatchers.IO) {
            val formatJson = GsonUtils.toJson(event)
            // The event's JSON fields become the report parameters, and the map type expects each
            // field to read as a string.
            val rangersParams: Map<String, String> = GsonUtils.fromJson(
                formatJson,
                object : TypeToken<Map<String, String>>() {}.type
            )
            Log.d(
                TAG, "fireEvent: " + event::class.java.simpleName + " => " + formatJson
            )
            Analytics.getInstance().report(event::class.java.simpleName, rangersParams)
            RtcSessionDiagnostics.record(event)
        }
    }

    /**
     * Follows the same steps as fire, and only the log label differs.
     */
    fun fireV2(event: REvent) {
        if (!KVPool.isAgreePrivacyPolicy) {
            return
        }
        Tasks.launch(AppScope.getScope(), Dispatchers.IO) {
            val formatJson = GsonUtils.toJson(event)
            val rangersParams: Map<String, String> = GsonUtils.fromJson(
                formatJson,
                object : TypeToken<Map<String, String>>() {}.type
            )
            Log.d(
                TAG, "fireEventV2: " + event::class.java.simpleName + " => " + formatJson
            )
            Analytics.getInstance().report(event::class.java.simpleName, rangersParams)
            RtcSessionDiagnostics.record(event)
        }
    }

    /**
     * Maps the current locale string to a language code by substring tests in order, so earlier
     * branches win. zh_TW and zh_HK give zh-hant, zh_CN or bare zh give zh, and pt_BR gives pt. A
     * locale that matches nothing, such as zh_SG, falls back to en.
     */
    fun getLang() = MainApplication.app.resources.configuration.locale.toString().let {
        when {
            it.contains("TW") -> "zh-hant"
            it.contains("HK") -> "zh-hant"
            it.contains("zh_CN") || it == "zh" -> "zh"
            it.contains("ru") -> "ru"
            it.contains("ko") -> "ko"
            it.contains("ja") -> "ja"
            it.contains("vi") -> "vi"
            it.contains("th") -> "th"
            it.contains("ms") -> "ms"
            it.contains("ar") -> "ar"
            it.contains("id") -> "id"
            it.contains("ur") -> "ur"
            it.contains("fil") -> "fil"
            it.contains("pt") -> "pt"
            it.contains("es") -> "es"
            it.contains("km") -> "km"
            else -> "en"
        }
    }

    fun initialize() {
        // The SDK reads the version name and code from the package itself.
        Analytics.init(
            Utils.getApp(),
            "com.example.overseasplatform" + AppUtils.getAppVersionName(),
            "examplecloud",
            true,
            EventBuilder(Utils.getApp()).setListener {
                // The listener adds shared fields to each event's params. The !! throws if the
                // builder supplies no params, and userId and userType are null whenever
                // getUserInfo returns null.
                val params = it.params!!
                params["userId"] = UserManager.instance.getUserInfo()?.userId
                params["brand"] = Build.BRAND.uppercase()
                params["model"] = Build.MODEL
                params["lang"] = getLang()
                params["client"] = "app"
                params["osVersion"] = Build.VERSION.RELEASE
                // Screen size is read fresh from the default display's metrics each time the
                // listener runs, and the pixel counts are stored as strings.
                val metrics = DisplayMetrics()
                (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                    metrics
                )
                val width = metrics.widthPixels.toString()
                val height = metrics.heightPixels.toString()
                params["appWidth"] = width
                params["appHeight"] = height
                params["netType"] = NetworkUtils.getNetworkType().toString()
                params["userType"] = UserManager.instance.getUserInfo()?.userType?.toString()
                params["utmSource"] = KVPool.getPlayInstallReferrer()
                Log.d(
                    TAG, "initialize: params = $params"
                )
            }.setUrl((System.getProperty("galtator.event.base") ?: "https://event.example/") + "open/event/analysisLog")
        )
        // Logging and realtime sending are switched on, and encryption is switched off, on the
        // shared instance after init.
        Analytics.getInstance().setLogEnabled(true)
            .setEncryptEnabled(false)
            .setRealtimeEnabled(true)
    }

}
