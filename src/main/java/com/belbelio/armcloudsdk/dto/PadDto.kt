/*
 * Wraps a single padCode string in a value with data-class equality.
 */
package com.belbelio.armcloudsdk.dto

data class PadDto(
    val padCode:String,
)
