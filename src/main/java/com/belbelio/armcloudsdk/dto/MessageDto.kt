/*
 * Pairs a message text with its code; both are non-null strings.
 */
package com.belbelio.armcloudsdk.dto

data class MessageDto(
    val msg: String,
    val code: String
)
