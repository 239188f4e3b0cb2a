/*
 * Pairs a message type string with its data, which is held as a plain string.
 */
package com.belbelio.armcloudsdk.dto

data class CallBackMessageDto<T>(
    val type: String,
    val data: String
)
