/*
 * Holds one operator's cost and count for a service, with rate defaulting to 0.0 in Kotlin.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class FiveSimOperator(
    @SerializedName("operator")
    val operator: String,
    @SerializedName("cost")
    val cost: Double,
    @SerializedName("count")
    val count: Int,
    @SerializedName("rate")
    val rate: Double = 0.0,
)
