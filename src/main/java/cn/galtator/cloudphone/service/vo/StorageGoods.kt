/*
 * Describes one storage plan offer; Gson fills each property from the JSON key named in its
 * @SerializedName annotation.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class StorageGoods(
    @SerializedName("oldPrice") val oldPrice: Int,
    @SerializedName("payPrice") val payPrice: Int,
    @SerializedName("subscriptTips") val subscriptTips: String,
    @SerializedName("useTime") val useTime: Int,
    @SerializedName("reorder") val reorder: Int,
    @SerializedName("storageCapacity") val storageCapacity: Long,
    @SerializedName("selected") val selected: Boolean,
    @SerializedName("storageId") val storageId: Int,
    @SerializedName("storageName") val storageName: String
)
