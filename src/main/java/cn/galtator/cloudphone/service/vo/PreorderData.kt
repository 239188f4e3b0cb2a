/*
 * Holds two optional strings for a preorder, each defaulting to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Keeps this class and its members from code shrinking.
 */
@Keep
data class PreorderData(
    val androidVersionAvatar: String? = null,
    val queueNumber: String? = null,
)
