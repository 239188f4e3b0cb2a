/*
 * Holds one process-wide analytics reporter. initReport builds its options (app id, optional debug
 * upload URL, common device and SDK parameters, JSON serializer, a logger routed to ArmLogUtils)
 * and creates the ReportAnalysis instance. reportEvent then forwards events to that instance.
 * Calling initReport again replaces the instance.
 */
package com.galnolix.lib_rtc.external

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.util.Log

import analysis.ParamsProvider
import analysis.ReportAnalysis
import analysis.ReportOptions

import codec.JsonCodec

import com.galnolix.lib_rtc.config.Config
import com.galnolix.lib_rtc.utils.ArmLogUtils
import com.galnolix.lib_rtc.utils.ReportUtil

import reporting.DefaultReportOptions
import reporting.LogPrinter

object RtcReportEngine {
    private const val TAG = "RtcReportEngine"
    /**
     * Lint is suppressed because the singleton keeps an object created from the Application
     * context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private var mVMOSAnalysis: ReportAnalysis? = null
    fun initReport(context: Application,isDebug:Boolean = false,analysisEnable:Boolean = true, logEnable: Boolean = false) {
        ArmLogUtils.iTag(TAG, "initReport")
        val reportOptions: ReportOptions =
            DefaultReportOptions(context, Config.ReportConfig.REPORT_APP_ID, JsonCodec())
        // 设置测试环境后，上传数据的服务器
        if (isDebug) {
            reportOptions.debugUrl = Config.ReportConfig.REPORT_DEBUG_URL
        }
        // 设置公参的获取
        reportOptions.paramsProvider = ParamsProvider { _ ->
            val stringMap: MutableMap<String, String> = HashMap()
            // The provider ignores its argument, so every event gets these same six entries.
            stringMap["page"] = Config.ReportConfig.REPORT_PAGE
            stringMap["systemType"] = Config.SYSTEM_TYPE
            stringMap["sdkVersion"] = Config.SDK_VERSION
            stringMap["model"] = Build.MODEL
            stringMap["brand"] = Build.BRAND
            stringMap["devicesName"] = Build.DEVICE
            stringMap
        }

        //设置上传序列化方式
        reportOptions.serializer = JsonCodec()
        reportOptions.logger = object : LogPrinter {
            override fun print(level: Int, tag: String?, msg: String?, tr: Throwable?) {
                // logEnable is captured when initReport runs and checked on each message, so this
                // bridge stays silent whenever it was false.
                if (!logEnable) {
                    return
                }
                // Any level other than these four android.util.Log levels, such as VERBOSE, is
                // dropped.
                when (level) {
                    Log.DEBUG -> ArmLogUtils.dTag(TAG, msg, tr)
                    Log.INFO -> ArmLogUtils.iTag(TAG, msg, tr)
                    Log.WARN -> ArmLogUtils.wTag(TAG, msg, tr)
                    Log.ERROR -> ArmLogUtils.eTag(TAG, msg, tr)
                    else -> {}
                }
            }
        }
        mVMOSAnalysis = ReportAnalysis.create(context, true, reportOptions)
        mVMOSAnalysis!!.setLogEnable(logEnable).setDebugMode(isDebug).setAnalysisEnable(analysisEnable)
        // Copies the enable flag into ReportUtil so other code can read it.
        ReportUtil.isReport = analysisEnable
    }

    fun reportEvent(eventId: String, reportMap: Map<String, String>) {
        // Because of the ?. call, events sent before initReport are dropped without error.
        mVMOSAnalysis?.sendEvent(eventId, reportMap)
    }
}
