/*
 * Builds a ReportRtcMonitorApi from the join-room time and the latest Tencent session info for one
 * pad. Every method is synchronized on the instance, so updates from other threads and buildReport
 * see a consistent pair. setStartTime must come before buildReport, which returns null until then.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.belbelio.armcloudsdk.net.api.ReportRtcMonitorApi
import com.google.gson.JsonObject

/**
 * Holds the start time and Tencent session info for the RTC monitor report.
 * Once stopped, later start times and session info are ignored and no
 * report is built.
 */
class TencentRtcMonitorSession(private val padCode: String) {
    private var startTime: Long? = null
    private var sessionInfo: TencentSessionInfo? = null
    private var stopped = false

    @Synchronized
    fun setStartTime(time: Long) {
        if (stopped) return
        startTime = time
        // A new start time drops earlier session info, so info from a previous attempt cannot
        // attach to this attempt's report.
        sessionInfo = null
    }

    @Synchronized
    fun markStopped() {
        stopped = true
        sessionInfo = null
    }

    @Synchronized
    fun setSessionInfo(info: TencentSessionInfo) {
        if (!stopped) sessionInfo = info
    }

    @Synchronized
    fun clearSessionInfo() {
        sessionInfo = null
    }

    @Synchronized
    fun buildReport(
        result: String,
        judgeTimeMs: Long,
        fallbackRequestId: String
    ): ReportRtcMonitorApi? {
        val start = startTime ?: return null
        if (stopped) return null
        val active = sessionInfo
        // A missing or blank requestId falls back to the caller's id. For example, requestId ""
        // and fallback "abc" give "abc" both here and in embeddedJson.
        val finalSessionInfo = active?.requestId?.takeIf { it.isNotBlank() } ?: fallbackRequestId
        return ReportRtcMonitorApi().apply {
            padCode = this@TencentRtcMonitorSession.padCode
            joinRoomTime = start
            judgeTime = judgeTimeMs
            streamType = 3
            this.result = result
            requestId = finalSessionInfo
            // Clamped at zero. For example, start 5000 and judge 4000 give 0 instead of -1000.
            useTime = (judgeTimeMs - start).coerceAtLeast(0)
            // Without session info this is an empty string, not an empty JSON object.
            embeddedJson = active?.let {
                JsonObject().apply {
                    addProperty("request_id", finalSessionInfo)
                    addProperty("host_name", it.hostName)
                    addProperty("user_ip", it.userIp)
                    addProperty("server_ip", it.serverIp)
                    add("proxy", JsonObject().apply {
                        addProperty("edge", it.edge)
                        addProperty("uploader", it.uploader)
                    })
                }.toString()
            }.orEmpty()
        }
    }
}
