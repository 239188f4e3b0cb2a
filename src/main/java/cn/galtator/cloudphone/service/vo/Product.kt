/*
 * Describes one product entry read by Gson from JSON. Each field keeps its JSON name, except
 * unit_price, which maps to unitPrice.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("code")
    val code: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("unit_price")
    val unitPrice: Double,
    @SerializedName("url")
    val url: String,
    @SerializedName("desc")
    val desc: String
)
