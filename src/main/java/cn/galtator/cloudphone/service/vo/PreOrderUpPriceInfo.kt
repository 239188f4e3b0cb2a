/*
 * Gson maps price data onto this class: a pay price, new and old sum prices and an equip size, all
 * Int.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class PreOrderUpPriceInfo(
    @SerializedName("payPrice")
    val payPrice: Int,
    @SerializedName("newSumPrice")
    val newSumPrice: Int,
    @SerializedName("equipSize")
    val equipSize: Int,
    @SerializedName("oldSumPrice")
    val oldSumPrice: Int
)
