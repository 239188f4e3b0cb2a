package com.belbelio.armcloudsdk.net.questdto

/**
 * What a token request says about the player: the client, pad, user, device uuid and, for a single
 * pad, the wanted video stream.
 */
data class TokenQuestDto(
    val clientType: String,
    val padCode: String,
    val userId: String,
    val uuid: String,
    val videoStream: VideoStream?
)
