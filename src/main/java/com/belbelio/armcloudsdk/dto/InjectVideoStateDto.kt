/*
 * Pairs a fixed path with a status that can be reassigned, which changes equality.
 */
package com.belbelio.armcloudsdk.dto

data class InjectVideoStateDto(
    val path: String,
    var status: String
)
