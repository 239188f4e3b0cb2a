/*
 * Groups the room connection details in one immutable value. Only the last three fields are
 * nullable, defaulting to an empty id, false and true.
 */
package com.belbelio.armcloudsdk.dto

data class TokenDto(
    val appId: String,
    val roomCode: String,
    val roomToken: String,
    val accessInfo: String,
    val requestId:String,
    val streamType: Int,
    val signalServer: String,
    val videoCodec: String,
    val stuns:String,
    val turns:String,
    val connectId:String? ="",
    val reportSdkLog:Boolean? = false,
    val reportSdkTimeLog:Boolean? =true,
)
