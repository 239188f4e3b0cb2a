/*
 * Holds the state of one RTC monitoring session and turns it into a ReportRtcMonitorApi. The
 * intended sequence is markJoinRoom, then updateSessionInfo, then buildReport. After stop, updates
 * are ignored and no report is built. Every method is @Synchronized on the instance, so callbacks
 * arriving on different threads see consistent fields.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.belbelio.armcloudsdk.net.api.ReportRtcMonitorApi
import com.google.gson.JsonObject

/**
 * 单次 RTC 监控会话的状态：padCode、joinRoom 时间、TencentSessionInfo 与停止标识。
 */
internal class RtcMonitorSession(val padCode: String) {

    var joinRoomTime: Long? = null
        private set

    var sessionInfo: TencentSessionInfo? = null
        private set

    var stopped: Boolean = false
        private set

    /** 记录 joinRoom 时间，并清空上一次会话可能残留的 TencentSessionInfo */
    @Synchronized
    fun markJoinRoom(timeMs: Long) {
        if (stopped) return
        joinRoomTime = timeMs
        // A new join drops earlier session info so a report cannot carry the previous session's
        // requestId.
        sessionInfo = null
    }

    /** 写入 TencentSessionInfo（requestId/hostName/userIp/serverIp/edge/uploader），已停止时忽略 */
    @Synchronized
    fun updateSessionInfo(info: TencentSessionInfo) {
        if (stopped) return
        sessionInfo = info
    }

    /** 清空 session 字段，保持 stopped 语义 */
    @Synchronized
    fun clearSessionInfo() {
        // Leaves stopped untouched, so a later updateSessionInfo still takes effect unless stop
        // has run.
        sessionInfo = null
    }

    /** 标记本次会话即将停止：后续 markJoinRoom / updateSessionInfo 都不再生效。 */
    @Synchronized
    fun stop() {
        stopped = true
        sessionInfo = null
    }

    /**
     * 构建上报对象：
     * - joinRoomTime 缺失 / 已 stop 时返回 null。
     * - requestId 优先取 TencentSessionInfo.requestId，为空白时用 [fallbackRequestId] 兜底。
     * - 把 TencentSessionInfo 的 hostName/userIp/serverIp/proxy.edge/proxy.uploader 包装进 embeddedJson。
     */
    @Synchronized
    fun buildReport(
        result: String,
        judgeTime: Long,
        fallbackRequestId: String,
    ): ReportRtcMonitorApi? {
        // Without a recorded join time there is no report, even when session info is present.
        val joinedAt = joinRoomTime ?: return null
        if (stopped) return null
        val session = sessionInfo
        // A requestId that is "" or only spaces, or a missing session, falls back to
        // fallbackRequestId.
        val requestId = session?.requestId?.takeIf { it.isNotBlank() } ?: fallbackRequestId
        val embedded = session?.let {
            val root = JsonObject()
            root.addProperty("request_id", requestId)
            root.addProperty("host_name", it.hostName)
            root.addProperty("user_ip", it.userIp)
            root.addProperty("server_ip", it.serverIp)
            val proxy = JsonObject()
            proxy.addProperty("edge", it.edge)
            proxy.addProperty("uploader", it.uploader)
            root.add("proxy", proxy)
            root.toString()
        }.orEmpty()
        return ReportRtcMonitorApi().apply {
            this.padCode = this@RtcMonitorSession.padCode
            this.joinRoomTime = joinedAt
            this.judgeTime = judgeTime
            this.streamType = 3
            this.result = result
            this.requestId = requestId
            // Clamped so a judgeTime earlier than the join time gives 0; judgeTime 900 with
            // joinedAt 1000 yields 0, not -100.
            this.useTime = (judgeTime - joinedAt).coerceAtLeast(0L)
            this.embeddedJson = embedded
        }
    }
}
