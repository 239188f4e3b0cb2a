/*
 * Request body with pad codes, a country code and a replace flag; @SerializedName fixes the Gson
 * JSON keys.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ReplaceDeviceRequest(
        @SerializedName("padCodes")
    val padCodes: List<String>,
        @SerializedName("countryCode")
    val countryCode: String,
        @SerializedName("whetherNormalReplace")
    val whetherNormalReplace: Boolean
)
