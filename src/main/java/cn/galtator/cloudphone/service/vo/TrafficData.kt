/*
 * Holds three Long traffic totals (accumulated, remaining and used), each mapped by Gson to its
 * same-named JSON key.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class TrafficData(
    @SerializedName("accumulatedTraffic")
    val accumulatedTraffic: Long,
    @SerializedName("remainingTraffic")
    val remainingTraffic: Long,
    @SerializedName("useTraffic")
    val useTraffic: Long
)
