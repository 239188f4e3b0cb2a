/*
 * Gson response for one country entry: code, display name, a show flag and a numeric size.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderCountryInfoResp(
    @SerializedName("size") val size: Double,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("show") val show: Boolean,
    @SerializedName("countryName") val countryName: String
)
