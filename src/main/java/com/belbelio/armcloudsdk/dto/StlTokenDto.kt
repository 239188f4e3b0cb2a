/*
 * Wraps a single token string in an immutable value holder.
 */
package com.belbelio.armcloudsdk.dto

data class StlTokenDto(
    val token:String
)
