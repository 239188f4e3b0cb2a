/*
 * Carries two required flags and five optional numeric settings that may be null.
 */
package com.belbelio.armcloudsdk.dto

data class MediaControlDto(
    val isFront: Boolean,
    val isOpen: Boolean,
    val width: Int?,
    val height: Int?,
    val frame: Int?,
    val maxBit: Int?,
    val minBit: Int?
)
