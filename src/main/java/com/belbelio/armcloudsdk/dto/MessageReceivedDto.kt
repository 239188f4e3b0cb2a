/*
 * Holds a received key and its data payload, both as plain strings.
 */
package com.belbelio.armcloudsdk.dto

data class MessageReceivedDto(
    val key: String,
    val data: String
)
