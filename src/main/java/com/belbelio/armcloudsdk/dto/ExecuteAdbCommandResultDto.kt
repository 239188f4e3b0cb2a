/*
 * Pairs a success flag with a content string, compared by value as a data class.
 */
package com.belbelio.armcloudsdk.dto

data class ExecuteAdbCommandResultDto(
    val isSuccess: Boolean,
    val content: String
)
