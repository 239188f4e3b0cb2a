/*
 * Immutable record of one named stage with three required Long timings; other fields default to
 * empty strings or null, schemaVersion to 1 and scope to "sdk".
 */
package com.belbelio.armcloudsdk.innerapi

data class RtcStartupEvent(
    val stage: String,
    val durationMs: Long,
    val sinceStartMs: Long,
    val occurredAtMs: Long,
    val provider: String = "",
    val roomId: String = "",
    val uid: String = "",
    val rtcSdkVersion: String = "",
    val state: Int? = null,
    val joinType: Int? = null,
    val sdkElapsedMs: Long? = null,
    val afterJoinMs: Long? = null,
    val schemaVersion: Int = 1,
    val scope: String = "sdk",
)
