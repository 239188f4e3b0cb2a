/*
 * Immutable holder of six required string fields for a Tencent session, none of them defaulted.
 */
package com.belbelio.armcloudsdk.innerapi

data class TencentSessionInfo(
    val requestId: String,
    val hostName: String,
    val userIp: String,
    val serverIp: String,
    val edge: String,
    val uploader: String,
)
