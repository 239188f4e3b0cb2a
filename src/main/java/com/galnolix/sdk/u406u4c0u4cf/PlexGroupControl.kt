/*
 * Coordinates a master pad and several slave pads through PlexRoom broadcast messages. setMaster
 * must come before start, which clears the joined set and schedules a heartbeat every 5 s to each
 * registered slave except the master pad. Slaves answer with groupState messages passed to
 * handleGroupMessage, and a not-joined answer makes the master resend groupJoin with its pad code
 * as room id and the rewritten accessInfo. stop waits for the heartbeat thread, sends groupLeave
 * to the pads still joined, then clears everything. Shared state is read and changed under the
 * instance lock, while sends run outside it.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.util.Base64
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import net.galnolix.plexrtc.PlexRoom
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 多机分组控制：master 通过 sendBroadcastMessage 向从端下发 groupJoin/groupHeartbeat/groupLeave，
 * 从端回传的 groupState 用于更新 joined 集合。
 */
class PlexGroupControl {
    companion object {
        private const val TAG = "PlexGroupControl"
        // 固定 5s 心跳。
        private const val HEARTBEAT_INTERVAL_MS = 5000L

        /**
         * Used as the ThreadFactory of the heartbeat executor through ::createThread.
         */
        private fun createThread(r: Runnable): Thread {
            return Executors.defaultThreadFactory().newThread(r).apply { name = "Thread_PlexGroupControl" }
        }

        /** 把 Base64 编码的 accessInfo 中的 room_id 改写为 roomId，失败时原样返回。 */
        fun rewriteAccessInfoRoom(blob: String, roomId: String): String {
            // Blank input is returned as is, without trying to decode it.
            if (blob.isBlank() || roomId.isBlank()) return blob
            return runCatching {
                val json = Base64.decode(blob.trim(), Base64.DEFAULT).toString(Charsets.UTF_8)
                // addProperty replaces an existing room_id or adds one, e.g. {"room_id":"a","k":1}
                // with roomId "P1" becomes {"room_id":"P1","k":1}; bad Base64 or non-object JSON
                // throws and falls into getOrElse.
                val obj = JsonParser.parseString(json).asJsonObject.apply {
                    addProperty("room_id", roomId)
                }
                Base64.encodeToString(obj.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            }.getOrElse {
                AppLogger.warn(TAG, "rewriteAccessInfoRoom failed: ${it.message}")
                blob
            }
        }

        /** 封成 eventSdk 格式的 SimulationDto JSON。 */
        private fun buildEventJson(map: Map<String, Any?>): String {
            val content = GsonUtils.toJson(map)
            // The map is serialized first and embedded as a string, so receivers parse twice, as
            // handleGroupMessage does.
            return GsonUtils.toJson(SimulationDto(eventType = "eventSdk", content = content))
        }

    }

    private var masterRoom: PlexRoom? = null
    private var running = false
    private var scheduler: ScheduledExecutorService? = null
    private var heartbeatFuture: ScheduledFuture<*>? = null
    /**
     * Keyed by pad code; adding the same pad again replaces its room.
     */
    private val slaveRooms = mutableMapOf<String, PlexRoom>()
    private var masterPad: String = ""
    private var masterAccessInfo: String = ""
    /**
     * Insertion order is kept, so groupLeave goes out in join order.
     */
    private val joinedPads = LinkedHashSet<String>()

    @Synchronized
    fun addSlave(padCode: String, room: PlexRoom) {
        // The master pad is never added here, but a pad added before setMaster named it master
        // stays in the map, which sendHeartbeat and leaveGroup filter out.
        if (padCode.isBlank() || padCode == masterPad) return
        slaveRooms[padCode] = room
    }

    @Synchronized
    fun isRunning(): Boolean = running

    @Synchronized
    fun setMaster(room: PlexRoom, padCode: String, accessInfo: String) {
        masterRoom = room
        masterPad = padCode
        // The master pad code becomes the room id both in accessInfo and in every group message.
        masterAccessInfo = rewriteAccessInfoRoom(accessInfo, padCode)
    }

    @Synchronized
    fun start() {
        if (running) return
        if (masterPad.isBlank() || masterAccessInfo.isBlank()) {
            AppLogger.warn(TAG, "start skipped: master pad/accessInfo missing")
            return
        }
        running = true
        joinedPads.clear()
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(::createThread)
        }
        // Zero initial delay sends the first heartbeat at once; the 5 s delay counts from the end
        // of each run.
        heartbeatFuture = scheduler?.scheduleWithFixedDelay({
            sendHeartbeat()
        }, 0L, HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS)
        AppLogger.info(TAG, "started master=$masterPad slaves=${slaveRooms.keys}")
    }

    fun stop() {
        val (pads, exec) = synchronized(this) {
            // This return leaves stop itself, so a second stop does nothing.
            if (!running) return
            heartbeatFuture?.cancel(false)
            heartbeatFuture = null
            val exec = scheduler
            scheduler?.shutdownNow()
            scheduler = null
            joinedPads.toList() to exec
        }
        // Waits for a heartbeat run that is already sending, outside the lock it may need.
        try {
            exec?.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // Runs before slaveRooms is cleared, because sendBroadcast looks rooms up there.
        leaveGroup(pads)
        synchronized(this) {
            running = false
            joinedPads.clear()
            slaveRooms.clear()
            masterRoom = null
        }
        AppLogger.info(TAG, "stopped")
    }

    /** 给某个从端下发 groupJoin（带 roomId 与 accessInfo）。 */
    private fun sendGroupJoin(pad: String) {
        val payload = synchronized(this) {
            masterPad to masterAccessInfo
        }
        val (room, info) = payload
        // Nothing is sent until setMaster has given non-blank values.
        if (room.isBlank() || info.isBlank()) return
        val json = buildEventJson(
            mapOf("type" to "groupJoin", "roomId" to room, "accessInfo" to info)
        )
        sendBroadcast(pad, json)
        AppLogger.info(TAG, "groupJoin pad=$pad room=$room")
    }

    /** 解析从端回传的 groupState，更新 joined 集合。 */
    fun handleGroupMessage(pad: String, json: String): Boolean {
        val data = runCatching {
            // The inner return false leaves handleGroupMessage directly; parse errors make
            // getOrNull yield null, which also returns false.
            val content = JsonParser.parseString(json).asJsonObject.get("content")?.asString ?: return false
            JsonParser.parseString(content).asJsonObject
        }.getOrNull() ?: return false
        // Any groupState counts as handled and returns true, even without a roomId.
        if (data.get("type")?.asString != "groupState") return false
        val roomId = data.get("roomId")?.asString.orEmpty()
        // A missing or other status counts as not joined and leads to a new groupJoin.
        val joined = data.get("status")?.asString == "joined"
        if (roomId.isNotBlank()) {
            updateJoinState(pad, roomId, joined)
        }
        return true
    }

    private fun sendHeartbeat() {
        val (room, targets) = synchronized(this) {
            if (!running || masterPad.isBlank()) return
            // Copying the keys lets the sends run without holding the lock.
            masterPad to slaveRooms.keys.filter { it != masterPad }
        }
        if (targets.isEmpty()) return
        val json = buildEventJson(mapOf("type" to "groupHeartbeat", "roomId" to room))
        targets.forEach { sendBroadcast(it, json) }
    }

    fun leaveGroup(pads: List<String>) {
        val room = synchronized(this) { masterPad }
        if (room.isBlank() || pads.isEmpty()) return
        val json = buildEventJson(mapOf("type" to "groupLeave", "roomId" to room))
        pads.forEach { pad ->
            if (pad == room) return@forEach
            sendBroadcast(pad, json)
            // Each pad leaves the joined set right after its groupLeave is sent.
            synchronized(this) { joinedPads.remove(pad) }
        }
    }

    /** 从端上报未加入时，重新给它下发 groupJoin。 */
    fun updateJoinState(pad: String, roomId: String, joined: Boolean) {
        var sync = false
        synchronized(this) {
            if (!running) return
            // States for any room other than the master pad are ignored.
            if (roomId != masterPad) return
            if (joined) {
                joinedPads.add(pad)
            } else {
                joinedPads.remove(pad)
                sync = true
            }
        }
        // Sent after leaving the lock, since sendGroupJoin takes it again.
        if (sync) {
            sendGroupJoin(pad)
        }
    }

    fun sendToMaster(json: String) {
        val room = synchronized(this) { masterRoom } ?: return
        // Send failures are swallowed; a missing master room sends nothing.
        runCatching { room.sendBroadcastMessage(json) }
    }

    fun sendBroadcast(pad: String, json: String) {
        // Pads without a registered room are dropped silently.
        val room = synchronized(this) { slaveRooms[pad] } ?: return
        runCatching { room.sendBroadcastMessage(json) }
    }
}
