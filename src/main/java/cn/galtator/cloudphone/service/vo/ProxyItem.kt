/*
 * Holds one proxy record read from JSON by Gson, with each key fixed by @SerializedName; only id
 * lacks a default, so Kotlin callers must pass it and may leave the rest null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * isSelected is the only var; as a constructor property it still counts in equals and hashCode, so
 * toggling it makes an otherwise equal copy unequal.
 */
data class ProxyItem(
    @SerializedName("id") val id: Int,
    @SerializedName("proxyId") val proxyId: Int? = null,
    @SerializedName("publicIp") val publicIp: String? = null,
    @SerializedName("proxyName") val proxyName: String? = null,
    @SerializedName("proxyHost") val proxyHost: String? = null,
    @SerializedName("proxyStatus") val proxyStatus: Int? = null,
    @SerializedName("proxyLocation") val proxyLocation: String? = null,
    @SerializedName("proxyUseNumber") val proxyUseNumber: Int? = null,
    @SerializedName("expireTime") val expireTime: Long? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("time") val time: Int? = null,
    @SerializedName("proxyType") val proxyType: String? = null,
    @SerializedName("proxyUseType") val proxyUseType: String? = null,
    @SerializedName("bindNum") val bindNum: Int? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("description") val description: String? = null,
    // Field cho selected state
    var isSelected: Boolean = false
)
