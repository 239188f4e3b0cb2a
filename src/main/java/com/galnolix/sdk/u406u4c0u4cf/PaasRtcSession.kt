/*
 * Builds JSON trace reports for RTC stages and hands them to an injectable sender, which defaults
 * to ReportSender. Each public report method builds a stage-specific JsonObject and passes it to
 * sendReport. sendReport stamps shared fields onto that object, wraps it in a
 * ReportArmRtcErrorDto, serializes the DTO into a ReportLogApi and calls the sender. The clock and
 * sender are constructor parameters, so a caller can supply fixed ones.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.dto.ReportArmRtcErrorDto
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.belbelio.armcloudsdk.net.api.ReportLogApi
import com.belbelio.armcloudsdk.utils.ReportSender
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

/**
 * PaaS RTC tracing session. Every stage event carries the same connectionId.
 *
 * Sender failures are swallowed and reported only through the diagnostics reporter.
 */
internal class PaasRtcSession(
    private val padCode: String,
    connectionId: String = "",
    private val send: (ReportLogApi) -> Unit = ReportSender::send,
    private val wallClock: () -> Long = System::currentTimeMillis
) {
    /**
     * A blank or empty argument is replaced by a random UUID, so the default argument still yields
     * a non-empty id.
     */
    val connectionId: String =
        connectionId.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()

    private val gson = Gson()

    /** Reports that the Tencent session is reconnecting. */
    fun reportReconnecting() {
        sendReport(
            eventName = "RTC_TENCENT_SESSION",
            stage = "reconnecting",
            json = JsonObject().apply {
                addProperty("provider", "TencentRtc")
                addProperty("occurredAtMs", wallClock())
            }
        )
    }

    fun reportStartup(event: RtcStartupEvent) {
        sendReport(
            eventName = "RTC_STARTUP",
            stage = event.stage,
            json = gson.toJsonTree(event).asJsonObject
        )
    }

    fun reportSessionInfo(info: TencentSessionInfo) {
        sendReport(
            eventName = "RTC_TENCENT_SESSION",
            stage = "session_info",
            json = gson.toJsonTree(info).asJsonObject.apply {
                addProperty("provider", "TencentRtc")
                addProperty("rtcSdkVersion", "3.37.0")
                addProperty("occurredAtMs", wallClock())
            }
        )
    }

    private fun sendReport(eventName: String, stage: String, json: JsonObject) {
        // Checked before anything is built, so with a blank pad code the sender is never called
        // and no failure report is made either.
        if (padCode.isBlank()) return
        val dto = ReportArmRtcErrorDto(
            channel = eventName,
            connectionId = connectionId,
            message = json.apply {
                // Added last onto the caller's object, so they overwrite any same-named property
                // copied from the serialized event or session info.
                addProperty("schemaVersion", 1)
                addProperty("connectionId", connectionId)
                addProperty("padCode", padCode)
                addProperty("stage", stage)
                addProperty("sdkTerminal", "android")
            }.toString(),
            model = "",
            result = ""
        )
        val report = ReportLogApi().apply {
            this.padCode = this@PaasRtcSession.padCode
            // The stage JSON ends up as a string inside the DTO, which is itself serialized to a
            // string here, so it is JSON nested in JSON.
            type = "2"
            errorJson = gson.toJson(dto)
        }
        // runCatching catches any exception from the sender, not only I/O ones. Only the
        // exception's simple class name reaches the diagnostics reporter, not its message.
        runCatching { send(report) }.onFailure {
            SessionEventReporter.report(
                padCode = padCode,
                connectionId = connectionId,
                channel = eventName,
                stage = stage,
                reason = "sender_failed",
                exceptionClass = it.javaClass.simpleName
            )
        }
    }
}
