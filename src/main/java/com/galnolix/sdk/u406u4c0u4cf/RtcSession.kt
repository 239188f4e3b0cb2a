/*
 * Builds RTC telemetry events for one pad and connection and hands them to a send function,
 * PaasRtcTransport::enqueue by default. Each public method assembles a stage-specific JSON
 * payload. The shared report method adds common identity fields, wraps the payload as the
 * errorJson of a ReportLogApi and sends it. An exception from the sender is caught and recorded
 * through RtcDeliveryDiagnostics instead of reaching the caller.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.dto.ReportArmRtcErrorDto
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.belbelio.armcloudsdk.net.api.ReportLogApi
import com.belbelio.armcloudsdk.utils.PaasRtcTransport
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

class RtcSession(
    private val padCode: String,
    connectionId: String = "",
    private val send: (ReportLogApi) -> Unit = PaasRtcTransport::enqueue,
    private val wallClock: () -> Long = System::currentTimeMillis,
) {
    /**
     * A blank argument, including the default empty string, yields a random UUID, so every event
     * from this instance carries the same connectionId.
     */
    val connectionId: String = connectionId.ifBlank { UUID.randomUUID().toString() }
    private val gson = Gson()

    fun reportReconnecting() {
        report(
            eventType = "RTC_TENCENT_SESSION",
            stage = "reconnecting",
            payload = JsonObject().apply {
                addProperty("provider", "TencentRtc")
                addProperty("occurredAtMs", wallClock())
            }
        )
    }

    fun reportStartup(event: RtcStartupEvent) {
        // The startup event's own fields, serialized by Gson, become the payload, and its stage is
        // passed as the stage.
        report("RTC_STARTUP", event.stage, gson.toJsonTree(event).asJsonObject)
    }

    fun reportSessionInfo(info: TencentSessionInfo) {
        report(
            eventType = "RTC_TENCENT_SESSION",
            stage = "session_info",
            payload = gson.toJsonTree(info).asJsonObject.apply {
                addProperty("provider", "TencentRtc")
                addProperty("rtcSdkVersion", "3.37.0")
                addProperty("occurredAtMs", wallClock())
            }
        )
    }

    private fun report(eventType: String, stage: String, payload: JsonObject) {
        // With a blank padCode nothing is built or sent, not even a diagnostics record.
        if (padCode.isBlank()) return
        // These are added after the caller's fields, so they replace any property of the same
        // name, such as a stage field from a serialized event.
        payload.addProperty("schemaVersion", 1)
        payload.addProperty("connectionId", connectionId)
        payload.addProperty("padCode", padCode)
        payload.addProperty("stage", stage)
        payload.addProperty("sdkTerminal", "android")

        val api = ReportLogApi().apply {
            this.padCode = this@RtcSession.padCode
            this.type = "2"
        }
        val errorJson = gson.toJson(
            ReportArmRtcErrorDto(
                eventType,
                connectionId,
                payload.toString(),
                "",
                ""
            )
        )
        api.errorJson = errorJson
        runCatching { send(api) }.onFailure { error ->
            RtcDeliveryDiagnostics.record(
                padCode = padCode,
                connectionId = connectionId,
                eventType = eventType,
                stage = stage,
                delivery = "sender_failed",
                errorClass = error.javaClass.simpleName
            )
        }
    }

}
