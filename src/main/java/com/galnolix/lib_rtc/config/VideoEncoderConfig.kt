package com.galnolix.lib_rtc.config

/**
 * How local video is captured and sent: frame rate, bitrate bounds in kbps (the sender multiplies
 * them by 1000), the RTP priorities and temporal layers, the screen-capture name and whether
 * pushed frames are rate-limited.
 */
data class VideoEncoderConfig(
    val frameRate: Int = 30,
    val minBitrate: Int = 800,
    val maxBitrate: Int = 3000,
    val bitratePriority: Double = 1.0,
    val networkPriority: Int = 1,
    val numTemporalLayers: Int? = null,
    val screenCapName: String? = null,
    val limitFramePush: Boolean? = null,
)
