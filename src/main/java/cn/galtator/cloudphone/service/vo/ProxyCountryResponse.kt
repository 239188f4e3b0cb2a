/*
 * Gson model for a proxy country's name and code plus its shop ids, where the "shopId" field is
 * parsed by ProxyCountryShopIdsDeserializer into an integer list.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
data class ProxyCountryResponse(
    @SerializedName("countryName") val countryName: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @JsonAdapter(ProxyCountryShopIdsDeserializer::class)
    @SerializedName("shopId") val shopIds: List<Int>? = null
) {}
