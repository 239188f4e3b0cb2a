/*
 * Records the timed stages of one RTC startup session and turns each stage into an
 * RtcStartupEvent. Each event goes first to the optional RtcSession and then to the listener. The
 * public mutators are synchronized and share join-start, join-completed, first-frame and finished
 * state. onJoinStart must come first, because onJoinResult and onFirstFrame do nothing until a
 * join start has been seen. setIdentity should come early, since events carry whatever identity is
 * set when they are emitted. finish permanently stops all output.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcStartupListener
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 单会话 RTC startup 耗时分段记录器。
 * finish() 之后不再上报任何事件；rtc_first_frame 至多上报一次。
 */
class RtcStartupTrace internal constructor(
    private val listener: IRtcStartupListener?,
    private val clock: () -> Long = { System.nanoTime() / 1_000_000L },
    private val wallClock: () -> Long = System::currentTimeMillis,
    val session: RtcSession? = null,
) {
    /** listener 仅在实现 IRtcStartupListener 时接收事件。 */
    constructor(listener: IPlayerListener, padCode: String, connectionId: String)
        : this(listener as? IRtcStartupListener, session = RtcSession(padCode, connectionId))

    // Baseline for every event's sinceStartMs.
    private val createdMs = clock()   // 时间基准：构造时刻
    private var joinStartMs: Long? = null
    private var joinCompletedMs: Long? = null
    private var firstFrameReported = false
    private var finished = false

    /** 延迟填充的身份字段。 */
    private var provider: String = ""
    private var roomId: String = ""
    private var uid: String = ""
    private var sdkVersion: String = ""

    /** 当前时钟读数，用作 recordStage 的起点。 */
    fun now() = clock()

    @Synchronized
    fun setIdentity(provider: String, roomId: String = "", uid: String = "", sdkVersion: String = "") {
        this.provider = provider
        this.roomId = roomId
        this.uid = uid
        this.sdkVersion = sdkVersion
    }

    @Synchronized
    fun recordStage(stage: String, startMs: Long, code: Int? = null) {
        val end = clock()
        // The caller passes an earlier now() reading, and emit's startMs argument carries the
        // elapsed duration. For example, a start of 1000 and an end of 1250 give durationMs 250; a
        // negative gap clamps to 0.
        emit(stage = stage, startMs = (end - startMs).coerceAtLeast(0), endMs = end, code = code)
    }

    @Synchronized
    fun onJoinStart() {
        val end = clock()
        joinStartMs = end
        // A zero duration marks the join start itself; this reading is the origin for later join
        // and first-frame durations.
        emit("rtc_join_start", startMs = 0, endMs = end)
    }

    @Synchronized
    fun onJoinResult(code: Int, json: String?) {
        if (finished || joinStartMs == null) return
        val end = clock()
        // Null, empty or non-object JSON leaves obj null, so elapsed and joinType are both null.
        val obj = runCatching { JsonParser.parseString(json ?: "").asJsonObject }.getOrNull()
        val elapsed = obj?.optLong("elapsed")
        // join_type 仅保留 <= 1 的值，否则视为缺失
        val joinType = obj?.optLong("join_type")?.takeIf { it <= 1 }?.toInt()

        // code == -2016 的结果不上报
        if (code == -2016) return

        val stage: String
        // 已记录过 join 成功后，非重连（join_type != 1）的成功结果不再上报
        val isSuccessNonRejoin = code == 0 && (joinType == null || joinType != 1) && joinCompletedMs != null
        if (isSuccessNonRejoin) return

        val startMs: Long
        // 非重连：从本次 join 开始算耗时；重连（join_type == 1）：取回调中的 elapsed，缺失时为 -1
        startMs = if (joinType == null || joinType != 1) {
            (end - joinStartMs!!).coerceAtLeast(0)
        } else {
            elapsed ?: -1L
        }

        // Any nonzero code is a failure whatever the joinType; rtc_rejoin needs code 0 and
        // joinType 1.
        stage = when {
            code != 0 -> "rtc_join_failed"
            joinType == null || joinType != 1 -> "rtc_join"
            else -> "rtc_rejoin"
        }
        // Only successes set this, and a rejoin overwrites it; first_frame measures afterJoinMs
        // from it.
        if (code == 0) joinCompletedMs = end
        emit(stage = stage, startMs = startMs, endMs = end, code = code, joinType = joinType, elapsedMs = elapsed)
    }

    @Synchronized
    fun onFirstFrame() {
        if (finished || firstFrameReported) return
        // 仅当本次 trace 观察到过 joinStart 才发 first_frame。
        val startMs = joinStartMs ?: return
        // The flag is set before emitting and never reset, so a second call is ignored.
        firstFrameReported = true
        val end = clock()
        emit(
            stage = "rtc_first_frame",
            startMs = (end - startMs).coerceAtLeast(0),
            endMs = end,
            sinceCompletedMs = joinCompletedMs?.let { (end - it).coerceAtLeast(0) },
        )
    }

    @Synchronized
    fun finish() {
        // There is no way to undo this; every emit after it returns early.
        finished = true
    }

    private fun emit(
        stage: String,
        startMs: Long,
        endMs: Long,
        code: Int? = null,
        joinType: Int? = null,
        elapsedMs: Long? = null,
        sinceCompletedMs: Long? = null,
    ) {
        if (finished) return
        val event = RtcStartupEvent(
            stage = stage,
            durationMs = startMs,
            sinceStartMs = (endMs - createdMs).coerceAtLeast(0),
            occurredAtMs = wallClock(),
            provider = provider,
            roomId = roomId,
            uid = uid,
            rtcSdkVersion = sdkVersion,
            state = code,
            joinType = joinType,
            sdkElapsedMs = elapsedMs,
            afterJoinMs = sinceCompletedMs,
        )
        // 结构化会话快照先于（可能抛异常的）外部回调喂给 RtcSession，保证快照收集不受宿主回调影响。
        session?.reportStartup(event)
        // Exceptions from the host listener are swallowed so they cannot break the caller.
        runCatching { listener?.onRtcStartupEvent(event) }
    }

    // Returns null for a missing key, a non-primitive value, a non-numeric value or a negative
    // value; "12" gives 12 and "-3" gives null.
    private fun JsonObject.optLong(key: String): Long? = runCatching {
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull()?.takeIf { it >= 0 }
    }.getOrNull()
}
