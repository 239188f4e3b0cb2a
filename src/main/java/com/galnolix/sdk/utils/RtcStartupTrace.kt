/*
 * Measures the stages of an RTC startup (join start, join result, first frame and externally
 * reported stages) and turns each into an RtcStartupEvent handed to an optional recorder and
 * listener through emit. onJoinStart must come first: join results and the first frame are dropped
 * while no join start is stored. setSession fills the session fields copied into every later
 * event, and close silences all later emission. Durations use the injectable monotonic clock in
 * ms; wallClock only stamps each event.
 */
package com.galnolix.sdk.utils

import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcStartupListener
import com.belbelio.armcloudsdk.innerapi.RtcStartupEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParser

// 记录 RTC 启动链各阶段事件，统一经 [emit] 交给 recorder 与 listener。
internal class RtcStartupTrace(
    private val listener: IRtcStartupListener?,
    private val clock: () -> Long = { System.nanoTime() / 1_000_000L },
    private val wallClock: () -> Long = System::currentTimeMillis,
    val recorder: RtcStartupRecorder? = null,
) {
    // listener 未实现 IRtcStartupListener 时，事件只交给 recorder。
    constructor(listener: IPlayerListener, padCode: String, connectionId: String) :
        this(
            listener as? IRtcStartupListener,
            recorder = RtcStartupRecorder(padCode, connectionId),
        )
    // joinStartMs：最近一次 join 开始的时刻，为 null 时不记录 join 结果与首帧。
    // joinedAtMs：最近一次 join 成功的时刻。
    private var joinStartMs: Long? = null
    private var joinedAtMs: Long? = null
    // Never reset, so only one first-frame event is emitted per instance, even across rejoins.
    private var firstFrameSent = false
    // close() 置位后不再发出任何事件。
    private var closed = false
    // 事件的 ts 相对此时刻计算。
    private val startedAtMs = clock()
    // Empty until setSession is called.
    private var provider: String = ""
    private var roomId: String = ""
    private var uid: String = ""
    private var sdkVersion: String = ""

    @Synchronized
    fun setSession(provider: String, roomId: String = "", uid: String = "", sdkVersion: String = "") {
        this.provider = provider
        this.roomId = roomId
        this.uid = uid
        this.sdkVersion = sdkVersion
    }

    // Same time base as the durations, so callers can capture a startMs here for onStage.
    fun clockNowMs(): Long = clock()

    @Synchronized
    fun close() {
        closed = true
    }

    // -2016 不上报事件；已有 join 成功后，非重连的再次成功回调不重复上报。
    @Synchronized
    fun onJoinResult(code: Int, json: String?) {
        if (closed || joinStartMs == null) return
        val nowMs = clock()
        // Null or malformed JSON leaves obj null, so elapsed and join_type both come out null.
        val obj = try { JsonParser.parseString(json ?: "").asJsonObject } catch (e: Throwable) { null }
        val serverElapsed = obj.optPositiveLong("elapsed")
        // join_type=0 首次加入 / 1 重连；其余值视为 null。
        val joinType = obj.optPositiveLong("join_type")?.takeIf { it <= 1 }?.toInt()
        if (code == -2016) return
        // Example: after a first success, a code 0 with join_type 0 or missing is dropped, while
        // join_type 1 still emits rtc_rejoin.
        if (code == 0 && joinType != 1 && joinedAtMs != null) return
        // 重连取服务端 elapsed 作耗时（缺失为 -1），否则取 join 开始至今的耗时。
        val isRejoin = joinType == 1
        // Example: joinStartMs 1000, now 1450 gives 450; a rejoin with elapsed "350" gives 350. A
        // failure carrying join_type 1 also takes elapsed but is staged rtc_join_failed.
        val durationMs = if (isRejoin) serverElapsed ?: -1L
        else (nowMs - joinStartMs!!).coerceAtLeast(0)
        val stage = when {
            code != 0 -> "rtc_join_failed"
            isRejoin -> "rtc_rejoin"
            else -> "rtc_join"
        }
        // 仅成功时更新最近一次 join 成功的时刻。
        if (code == 0) joinedAtMs = nowMs
        emit(stage, durationMs, nowMs, code, joinType = joinType, serverJoinCostMs = serverElapsed)
    }

    @Synchronized
    fun onFirstFrame() {
        if (closed || firstFrameSent || joinStartMs == null) return
        // Set before emitting so a repeated call is ignored.
        firstFrameSent = true
        val nowMs = clock()
        // 耗时自 join 开始计；sinceLastJoinMs 为距最近一次 join 成功的时长。
        val total = (nowMs - joinStartMs!!).coerceAtLeast(0)
        // Null when no join has succeeded yet.
        val sinceLast = joinedAtMs?.let { (nowMs - it).coerceAtLeast(0) }
        emit("rtc_first_frame", total, nowMs, sinceLastJoinMs = sinceLast)
    }

    // closed 不在此重置：close() 之后的事件一律不上报。
    @Synchronized
    fun onJoinStart() {
        val t = clock()
        // Each call overwrites the start, so later results and the first frame measure from the
        // most recent join attempt.
        joinStartMs = t
        emit("rtc_join_start", 0, t)
    }

    // 外部补报阶段入口：耗时为 startMs 至今。
    @Synchronized
    fun onStage(stage: String, startMs: Long, code: Int? = null) {
        // A startMs later than now is clamped to a duration of 0.
        val nowMs = clock()
        emit(stage, (nowMs - startMs).coerceAtLeast(0), nowMs, code)
    }

    // 组装事件并交给 recorder 与 listener；closed 后直接返回，listener 抛出的异常被忽略。
    fun emit(
        stage: String,
        durationMs: Long,
        nowMs: Long,
        code: Int? = null,
        joinType: Int? = null,
        serverJoinCostMs: Long? = null,
        sinceLastJoinMs: Long? = null,
    ) {
        if (closed) return
        val event = RtcStartupEvent(
            stage,
            durationMs,
            (nowMs - startedAtMs).coerceAtLeast(0),
            wallClock(),
            provider,
            roomId,
            uid,
            sdkVersion,
            code,
            joinType,
            serverJoinCostMs,
            sinceLastJoinMs,
        )
        recorder?.record(event)
        runCatching { listener?.onRtcStartupEvent(event) }
    }

    // Accepts a number or a numeric string that parses as a Long of at least 0, so 0 passes; "-3",
    // 1.5 and JSON null all give null.
    private fun JsonObject?.optPositiveLong(key: String): Long? =
        runCatching { this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull()?.takeIf { it >= 0 } }.getOrNull()
}
