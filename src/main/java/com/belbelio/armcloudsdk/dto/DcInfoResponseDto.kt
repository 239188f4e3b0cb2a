/*
 * Carries dcName plus the external and internal ossEndpoint strings, compared by value.
 */
package com.belbelio.armcloudsdk.dto

data class DcInfoResponseDto(
    val dcName: String,
    val ossEndpoint: String,
    val ossEndpointInternal: String
)
