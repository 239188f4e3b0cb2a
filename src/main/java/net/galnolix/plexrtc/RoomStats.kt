package net.galnolix.plexrtc

/** 实时媒体数据。 */
data class RoomStats(
    val state: armdevice_c,
    val role: armdevice_ar?,
    val rttMs: Int,             // 单位毫秒
    val nackCount: Int,
    val pubNackCount: Int,
    val packetsLost: Int,
    val framesDecoded: Long,
    val bitrateKbps: Int,
    val width: Int,
    val height: Int,
    val fps: Int,
)
