package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Serializes as {"items": [...]}; an empty list still sends the key.
 */
data class BrandListRequest(
    @SerializedName("items")
    val items: List<String>
)
