/*
 * Request that pairs several device codes with one verifyCode, which Gson writes under these key
 * names.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DeviceVerifyRequest(
    @SerializedName("deviceCodes")
    val deviceCodes: List<String>,
    @SerializedName("verifyCode")
    val verifyCode: String,
)
