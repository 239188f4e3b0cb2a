/*
 * Gson reads one dynamic proxy product entry from JSON, holding its name, prices, total traffic,
 * protocol text and several integer status values.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without calling the constructor, and a field
 * missing from the JSON is left as null or 0 despite its non-null type.
 */
data class DynamicProxyProduct(
    @SerializedName("goodName")
    val goodName: String,

    @SerializedName("createTime")
    val createTime: Long,

    @SerializedName("defaultSelection")
    val defaultSelection: Int,

    @SerializedName("oldPrice")
    val oldPrice: Int,

    @SerializedName("reorder")
    val reorder: Int,

    @SerializedName("goodId")
    val goodId: Int,

    @SerializedName("goodPrice")
    val goodPrice: Int,

    @SerializedName("firstPurchase")
    val firstPurchase: Int,

    @SerializedName("protocolDescription")
    val protocolDescription: String,

    @SerializedName("totalTraffic")
    val totalTraffic: Int,

    @SerializedName("status")
    val status: Int,
)
