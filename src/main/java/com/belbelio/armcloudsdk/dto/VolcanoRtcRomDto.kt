/*
 * Bundles a room token, room code and app id as strings.
 */
package com.belbelio.armcloudsdk.dto

data class VolcanoRtcRomDto(
    val roomToken: String,
    val roomCode: String,
    val appId: String
)
