/*
 * Carries a code, content text and a success flag, all required at construction.
 */
package com.belbelio.armcloudsdk.dto

data class InjectVideoDto(
    val code: String,
    val content: String,
    val isSuccess: Boolean
)
