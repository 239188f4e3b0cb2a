/*
 * Tracks one RTC connection attempt at a time, keyed by an ID that `start` generates. Callbacks
 * pass the ID they were issued, and `accepts` drops them if the ID is stale or `close` has already
 * run. Lifecycle events (start, success, failed, close) go to `reportEvent`. Stage timings go to
 * `recordTelemetry`, and business stages also go to `reportBusinessTelemetry`. All timing uses the
 * injected `monotonicMs` clock, and each outgoing event carries the connection ID in `str4` and
 * the platform code in `str5`.
 */
package cn.galtator.cloudphone.helper.report

import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.google.gson.Gson
import java.util.UUID

/**
 * Every collaborator is a constructor parameter, so the clock, the ID source and the sinks can be
 * replaced.
 */
class RtcReportSession(
    private val eventIdFactory: () -> String = { UUID.randomUUID().toString().replace("-", "") },
    private val reportEvent: (REvent) -> Unit = Reporter::fireV2,
    private val monotonicMs: () -> Long = { System.nanoTime() / 1_000_000L },
    private val reportBusinessTelemetry: (String, String, RtcStartupEvent) -> Unit =
        GalnoLixEngine::reportRtcStartup,
    private val recordTelemetry: (REvent) -> Unit = RtcSessionDiagnostics::record
) {
    companion object {

        const val PLATFORM_VOLCANO = 1
        const val PLATFORM_ARM_RTC = 2
        const val PLATFORM_TENCENT = 3
        const val PLATFORM_PLEX = 4
        const val PLATFORM_UNKNOWN = 0
    }

    private val gson = Gson()
    private var startedAtMs: Long = 0L
    private var closeReported = false
    private var successReported = false
    // Null means no SDK measurement has begun since the last start.
    private var sdkMeasurementStartedAt: Long? = null
    private var sdkDurationConsumed = false

    // Volatile because platformCode() reads it without the lock.
    @Volatile
    private var platformType: Int = PLATFORM_UNKNOWN

    @Volatile
    private var connectionEventId: String = ""

    // Empty until the first start(); the read is not synchronized.
    fun eventId(): String = connectionEventId

    // Each call issues a fresh ID, so callbacks still holding the previous ID fail accepts(), and
    // the close/success flags reset so the session can be reused.
    @Synchronized
    fun start(padCode: String?) {
        val eventId = eventIdFactory()
        connectionEventId = eventId
        successReported = false
        closeReported = false
        startedAtMs = monotonicMs()
        sdkMeasurementStartedAt = null
        sdkDurationConsumed = false
        reportPhonePlay(
            label = "start",
            padCode = padCode,
            str1 = "",
            str2 = "",
            duration = -1
        )
    }

    // Same clock as startedAtMs, so a value taken here is a valid beganAtMs for businessStage.
    fun now(): Long = monotonicMs()

    @Synchronized
    fun beginSdkMeasurement(expectedConnectionId: String) {
        if (!accepts(expectedConnectionId)) return
        sdkMeasurementStartedAt = monotonicMs()
        sdkDurationConsumed = false
    }

    @Synchronized
    fun takeSdkDuration(expectedConnectionId: String): Long? {
        // The duration can be taken once per beginSdkMeasurement: begin at 1000 and take at 1350
        // returns 350, and the next take returns null.
        if (!accepts(expectedConnectionId) || sdkDurationConsumed) return null
        val startedAt = sdkMeasurementStartedAt ?: return null
        sdkDurationConsumed = true
        return (monotonicMs() - startedAt).coerceAtLeast(0L)
    }

    @Synchronized
    fun businessStage(
        padCode: String?,
        stage: String,
        beganAtMs: Long,
        expectedConnectionId: String
    ) {
        if (!accepts(expectedConnectionId)) return
        val now = monotonicMs()
        // With startedAtMs=1000, beganAtMs=1200 and now=1500, durationMs is 300 and sinceStartMs
        // is 500; occurredAtMs alone uses the wall clock.
        val event = RtcStartupEvent(
            stage = stage,
            durationMs = (now - beganAtMs).coerceAtLeast(0L),
            sinceStartMs = (now - startedAtMs).coerceAtLeast(0L),
            occurredAtMs = System.currentTimeMillis(),
            scope = "business"
        )
        // A throwing business sink is swallowed so the diagnostic record below still happens.
        runCatching { reportBusinessTelemetry(padCode.orEmpty(), expectedConnectionId, event) }
        diagnosticTelemetry(stage, padCode, event.durationMs, gson.toJson(event))
    }

    @Synchronized
    fun rtcStartup(
        padCode: String?,
        event: RtcStartupEvent,
        expectedConnectionId: String
    ) {
        if (!accepts(expectedConnectionId)) return
        // Sets platformType before recording, so this event's str5 already reflects the provider.
        updatePlatform(event.provider)
        diagnosticTelemetry(event.stage, padCode, event.durationMs, gson.toJson(event))
    }

    @Synchronized
    fun success(padCode: String?) {
        // Takes no connection ID, and reports only the first success after start, never after
        // close.
        if (connectionEventId.isBlank() || closeReported || successReported) return
        successReported = true
        reportPhonePlay(
            label = "success",
            padCode = padCode,
            duration = (monotonicMs() - startedAtMs).coerceAtLeast(0L)
        )
    }

    // The default ID is the current one, so it matches while the session is open; repeated
    // failures are each reported.
    @Synchronized
    fun failed(
        padCode: String?,
        code: String?,
        message: String?,
        expectedConnectionId: String = connectionEventId
    ) {
        if (!accepts(expectedConnectionId)) return
        reportPhonePlay(
            label = "failed",
            padCode = padCode,
            str1 = code,
            str2 = message
        )
    }

    @Synchronized
    fun reconnecting(padCode: String?, expectedConnectionId: String) {
        if (!accepts(expectedConnectionId)) return
        // Forces the Tencent platform code regardless of the provider seen earlier.
        platformType = PLATFORM_TENCENT
        diagnosticTelemetry("reconnecting", padCode, -1L, "")
    }

    @Synchronized
    fun close(padCode: String?) {
        // Reported once per start, and accepts() rejects every later callback until the next
        // start.
        if (connectionEventId.isBlank() || closeReported) return
        closeReported = true
        reportPhonePlay(label = "close", padCode = padCode)
    }

    @Synchronized
    fun serverSessionInfo(padCode: String?, json: String, expectedConnectionId: String) {
        if (!accepts(expectedConnectionId)) return
        platformType = PLATFORM_TENCENT
        diagnosticTelemetry("session_info", padCode, -1L, json)
    }

    @Synchronized
    fun updatePlatform(provider: Any?): Int = when (provider?.toString()) {
        "PlexRtc" -> PLATFORM_UNKNOWN
        "VolcanoRtc" -> PLATFORM_VOLCANO
        "TencentRtc" -> PLATFORM_TENCENT
        "ArmRtc" -> PLATFORM_ARM_RTC
        else -> PLATFORM_UNKNOWN
    }.also { platformType = it }

    fun platformCode(): String = platformType.toString()

    @Synchronized
    fun isActive(expectedConnectionId: String): Boolean = accepts(expectedConnectionId)

    // Not synchronized itself; every caller holds the instance lock.
    private fun accepts(expectedConnectionId: String): Boolean {
        return connectionEventId.isNotBlank() &&
            !closeReported &&
            expectedConnectionId == connectionEventId
    }

    // str4 and str5 are always filled from session state, which RtcDiagnosticEvent.encode copies
    // into its payload.
    private fun reportPhonePlay(
        label: String?,
        padCode: String?,
        str1: String? = "",
        str2: String? = "",
        duration: Long? = -1L,
        str3: String? = ""
    ) {
        reportEvent(
            REvent.phone_play(
                label = label,
                padCode = padCode,
                str1 = str1,
                str2 = str2,
                str3 = str3,
                str4 = connectionEventId,
                str5 = platformCode(),
                duration = duration
            )
        )
    }

    // payloadJson travels in str3, where RtcDiagnosticEvent.encode later parses and filters it by
    // allowlist.
    private fun diagnosticTelemetry(
        stage: String,
        padCode: String?,
        durationMs: Long,
        payloadJson: String
    ) {
        recordTelemetry(
            REvent.phone_play(
                label = stage,
                padCode = padCode,
                str4 = connectionEventId,
                str5 = platformCode(),
                duration = durationMs,
                str3 = payloadJson
            )
        )
    }
}
