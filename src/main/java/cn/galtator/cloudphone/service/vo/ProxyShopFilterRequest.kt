/*
 * Holds optional country and shop filter values, serialized by Gson under fixed JSON keys.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers may leave any of them unset.
 */
data class ProxyShopFilterRequest(
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("shopId")
    val shopId: String?
)
