/*
 * Gson-mapped order holding a type string and its product list.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("type") val type: String,
    @SerializedName("products") val products: List<Product>
)
