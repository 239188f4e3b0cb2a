/*
 * Holds one goods entry as Gson reads it from JSON, with each property tied to its JSON key by
 * @SerializedName.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Every field has a non-null Kotlin type, but Gson sets fields by reflection and skips Kotlin's
 * null checks. A missing key therefore leaves an Int at 0, a Boolean at false and a String at
 * null.
 */
data class BoxGoodsItem(
    @SerializedName("buyFlag") val buyFlag: Boolean,
    @SerializedName("defaultSelection") val defaultSelection: Boolean,
    @SerializedName("newuserGoodPrice") val newuserGoodPrice: Int,
    @SerializedName("oldPrice") val oldPrice: Int,
    @SerializedName("custom") val custom: Int,
    @SerializedName("reorder") val reorder: Int,
    @SerializedName("canBuyUserType") val canBuyUserType: Int,
    @SerializedName("goodPrice") val goodPrice: Int,
    @SerializedName("equipmentNumber") val equipmentNumber: Int,
    @SerializedName("activityRenewFlag") val activityRenewFlag: Boolean,
    @SerializedName("goodName") val goodName: String,
    @SerializedName("goodTime") val goodTime: Int,
    @SerializedName("creater") val creater: String,
    @SerializedName("recommendContent") val recommendContent: String,
    @SerializedName("reGoodPrice") val reGoodPrice: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("renewFlag") val renewFlag: Boolean,
    @SerializedName("status") val status: Int
)
