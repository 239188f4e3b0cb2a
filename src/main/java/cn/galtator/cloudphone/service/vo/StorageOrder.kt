/*
 * Order for a storage plan, holding its id, a renewal flag and a group code, with an optional
 * nested GoChargeReq that defaults to null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class StorageOrder(
    @SerializedName("storageId") val storageId: Int,
    @SerializedName("autoRenewOrder") val autoRenewOrder: Int,
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("order") var order: GoChargeReq? = null
)
