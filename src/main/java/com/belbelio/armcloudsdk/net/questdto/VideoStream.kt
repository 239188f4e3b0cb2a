package com.belbelio.armcloudsdk.net.questdto

/**
 * The stream the player asks for, sent as text: frames per second and size in pixels.
 */
data class VideoStream(
    val frameRate: String,
    val width: String,
    val height: String
)
