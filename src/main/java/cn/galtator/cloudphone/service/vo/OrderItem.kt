/*
 * Gson-mapped order row holding a masked phone number, a config name and an integer minTime.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class OrderItem(
    @SerializedName("maskedMobilePhone") val maskedMobilePhone: String,
    @SerializedName("configName") val configName: String,
    @SerializedName("minTime") val minTime: Int
)
