/*
 * Describes a UI refresh with size, orientation flag, type and degree; natural sizes default to
 * zero.
 */
package com.belbelio.armcloudsdk.dto

data class RefreshUiMessageDto(
    val height: Int,
    val isVertical: Boolean,
    val refreshUiType: String,
    val width: Int,
    val degree: String,
    val naturalWidth: Int = 0,
    val naturalHeight: Int = 0
)
