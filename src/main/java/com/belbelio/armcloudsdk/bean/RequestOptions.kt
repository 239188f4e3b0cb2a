/*
 * Request settings whose fields default to zero or null when omitted.
 */
package com.belbelio.armcloudsdk.bean

data class RequestOptions(
    val minTime: Long = 0L,
    val minDistance: Float = 0.toFloat(),
    val provider: String? = null,
    val numUpdates: Int = 0,
)
