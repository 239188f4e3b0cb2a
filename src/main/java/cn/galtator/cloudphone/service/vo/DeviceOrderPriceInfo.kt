/*
 * Quote reply with a price, a canBuy flag and tips text; each field is nullable, so an absent key
 * can leave it null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DeviceOrderPriceInfo(
    @SerializedName("price")
    val price: Int?,
    @SerializedName("canBuy")
    val canBuy: Boolean?,
    @SerializedName("tips")
    val tips: String?
)
