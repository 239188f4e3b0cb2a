/*
 * Carries the device codes sent in a box reset request.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BoxResetRequest(
    @SerializedName("deviceCodes")
    val deviceCodes: List<String>
)
