/*
 * Groups a request id and type with three latency values, all kept as strings.
 */
package com.belbelio.armcloudsdk.dto

data class FailReportDto(
        val requestId: String,
        val type: String,
        val idclatency: String,
        val websocketlatency: String,
        val latency: String
)
