package analysis

import android.content.Context
import android.util.Log
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Event reporter: each event (id, parameters, the common parameters, time) is encoded and POSTed,
 * one at a time on a background thread, to the options' url (debugUrl in debug mode). Nothing is
 * sent while analysis is disabled or no url is set.
 */
class ReportAnalysis private constructor(
    private val context: Context,
    private val mainProcess: Boolean,
    private val options: ReportOptions,
) {
    private var logEnable = false
    private var debugMode = false
    private var analysisEnable = true
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "report-analysis").apply { isDaemon = true } }

    fun setLogEnable(enable: Boolean) = apply { logEnable = enable }

    fun setDebugMode(debug: Boolean) = apply { debugMode = debug }

    fun setAnalysisEnable(enable: Boolean) = apply { analysisEnable = enable }

    fun sendEvent(eventId: String, params: Map<String, String>) {
        if (!analysisEnable || !mainProcess) return
        val url = (if (debugMode) options.debugUrl else options.url) ?: run {
            log(Log.DEBUG, "no report url, event $eventId kept local")
            return
        }
        val event = LinkedHashMap<String, Any>()
        event["appId"] = options.appId
        event["eventId"] = eventId
        event["package"] = context.packageName
        event["time"] = System.currentTimeMillis()
        event["params"] = (options.paramsProvider?.provide(eventId) ?: emptyMap()) + params
        val body = options.serializer.encode(event)
        executor.execute {
            runCatching {
                val request = Request.Builder().url(url)
                    .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .header("appId", options.appId)
                    .build()
                client.newCall(request).execute().use { log(Log.INFO, "event $eventId -> HTTP ${it.code}") }
            }.onFailure { log(Log.WARN, "event $eventId not sent: ${it.message}") }
        }
    }

    private fun log(level: Int, msg: String) {
        if (logEnable) options.logger?.print(level, "ReportAnalysis", msg, null)
    }

    companion object {
        fun create(context: Context, mainProcess: Boolean, options: ReportOptions): ReportAnalysis =
            ReportAnalysis(context.applicationContext ?: context, mainProcess, options)
    }
}
