/*
 * Holds the room token, signal server, codec, STUN/TURN strings and connect id; both report flags
 * accept null.
 */
package com.belbelio.armcloudsdk.dto

data class ArmRtcTokenDto(
    val roomToken: String,
    val signalServer: String,
    val videoCodec: String,
    val stuns: String,
    val turns: String,
    val reportSdkLog: Boolean? = false,
    val reportSdkTimeLog: Boolean? = true,
    val connectId: String
)
