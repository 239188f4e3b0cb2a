/*
 * Storage size and amount, a signature expiry time and ts, each read by Gson from the same-named
 * key.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class StorageDataV2(
    @SerializedName("signExpirationTime")
    val signExpirationTime: String,
    @SerializedName("storageSize")
    val storageSize: Long,
    @SerializedName("storageAmount")
    val storageAmount: Int,
    @SerializedName("ts")
    val ts: Long
)
