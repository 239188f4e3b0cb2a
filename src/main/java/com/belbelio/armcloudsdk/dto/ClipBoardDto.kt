/*
 * Wraps one clipboard content string in a data class with value-based equality.
 */
package com.belbelio.armcloudsdk.dto

data class ClipBoardDto(
    val content: String
)
