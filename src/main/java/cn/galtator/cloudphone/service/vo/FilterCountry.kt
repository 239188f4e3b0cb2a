/*
 * Describes one country filter entry parsed from JSON, where every field may be null; shopId stays
 * a raw JsonElement, so its JSON type is left to the caller.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class FilterCountry(
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("shopId")
    val shopId: JsonElement?,
)
