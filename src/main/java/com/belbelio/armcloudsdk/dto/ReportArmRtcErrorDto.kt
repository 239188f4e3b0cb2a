/*
 * Groups five string fields of an error report, including both latencies as text.
 */
package com.belbelio.armcloudsdk.dto

data class ReportArmRtcErrorDto(
    val type: String,
    val requestId: String,
    val logMsg: String,
    val idclatency: String,
    val websocketlatency: String,
)
