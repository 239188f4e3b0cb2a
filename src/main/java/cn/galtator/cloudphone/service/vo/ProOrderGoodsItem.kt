/*
 * Holds one goods entry with its prices, flags, activity data and status, read from JSON by Gson.
 * Each @SerializedName string names the JSON key that fills the matching constructor property. The
 * class only carries values and has no logic of its own.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ProOrderGoodsItem(
    @SerializedName("buyFlag")
    val buyFlag: Boolean,
    @SerializedName("iosGoodsId")
    val iosGoodsId: String,
    @SerializedName("newuserGoodPrice")
    val newuserGoodPrice: Int,
    @SerializedName("recommendShowLists")
    val recommendShowLists: String,
    @SerializedName("modifier")
    val modifier: String,
    @SerializedName("chargeType")
    val chargeType: Int,
    @SerializedName("timeIconUrl")
    val timeIconUrl: String,
    @SerializedName("activityStartTime")
    val activityStartTime: Long,
    @SerializedName("renewalFee")
    val renewalFee: Int,
    @SerializedName("reorder")
    val reorder: Int,
    @SerializedName("activityLabel")
    val activityLabel: String,
    @SerializedName("canBuyUserType")
    val canBuyUserType: Int,
    @SerializedName("goodPrice")
    val goodPrice: Int,
    @SerializedName("activityCode")
    val activityCode: String,
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("modifyTime")
    val modifyTime: Long,
    @SerializedName("goodName")
    val goodName: String,
    @SerializedName("goodTime")
    val goodTime: Int,
    @SerializedName("configId")
    val configId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("renewFlag")
    val renewFlag: Boolean,
    @SerializedName("activateObject")
    val activateObject: Int,
    @SerializedName("goodDisplayType")
    val goodDisplayType: Int,
    @SerializedName("defaultSelection")
    val defaultSelection: Boolean,
    @SerializedName("oldPrice")
    val oldPrice: Int,
    @SerializedName("whetherFirstPurchase")
    val whetherFirstPurchase: Boolean,
    @SerializedName("equipmentNumber")
    val equipmentNumber: Int,
    @SerializedName("activityRenewFlag")
    val activityRenewFlag: Boolean,
    @SerializedName("activityEndTime")
    val activityEndTime: Long,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("creater")
    val creater: String,
    @SerializedName("goodTimeId")
    val goodTimeId: Int,
    @SerializedName("recommendContent")
    val recommendContent: String,
    @SerializedName("firstPurchase")
    val firstPurchase: Int,
    @SerializedName("status")
    val status: Int
)
