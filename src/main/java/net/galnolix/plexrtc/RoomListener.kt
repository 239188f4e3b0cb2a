/*
 * Defines a callback interface in which every method has an empty default body, so an implementer
 * overrides only the events it needs. onStateChanged takes this package's armdevice_c, while
 * onMediaState takes the protocol package's armdevice_c, a different type written out in full.
 */
package net.galnolix.plexrtc

import com.google.gson.JsonElement
import net.galnolix.plexrtc.protocol.armdevice_i
import net.galnolix.plexrtc.protocol.armdevice_m

/**
 * 房间事件订阅器。所有方法**可选覆盖**,默认空实现。
 */
interface RoomListener {
    // ---------- state & lifecycle ----------
    /** 状态变更 */
    fun onStateChanged(state: armdevice_c) {}
    fun onChannelOpen() {}
    fun onChannelClose() {}
    /** 自动重连时触发。 */
    fun onReconnecting(attempt: Int, reason: String, delayMs: Long) {}
    /** 错误回调。 */
    fun onError(error: RoomException) {}
    /** 会话被终止。 */
    fun onTerminated(reason: String) {}

    // ---------- metrics & media state ----------
    /** 房间指标变化 */
    fun onRoomMetrics(memberCount: Int, inExp: Boolean, tracks: List<armdevice_m>) {}
    /** 媒体状态事件 */
    fun onMediaState(from: String, event: net.galnolix.plexrtc.protocol.armdevice_c, track: armdevice_i?) {}

    // ---------- members ----------
    fun onMemberJoin(uid: String) {}
    fun onMemberLeave(uid: String) {}

    // ---------- messaging ----------
    fun onMessage(from: String, payload: JsonElement) {}

    // ---------- media ----------
    fun onFirstFrame(track: armdevice_i, width: Int, height: Int) {}
    /**
     * Takes the same track, width and height arguments as onFirstFrame.
     */
    fun onVideoSizeChanged(track: armdevice_i, width: Int, height: Int) {}
}
