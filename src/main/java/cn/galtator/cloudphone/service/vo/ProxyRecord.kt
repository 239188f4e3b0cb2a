package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 代理记录
 */
@Parcelize
data class ProxyRecord(
    @SerializedName("id")
    val id: Int,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("proxyHost")
    val proxyHost: String,
    @SerializedName("proxyPort")
    val proxyPort: Int,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("proxyType")
    val proxyType: String,
    @SerializedName("proxyUseType")
    val proxyUseType: String,
    @SerializedName("proxyShop")
    val proxyShop: Int?,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("creater")
    val creater: String,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("updater")
    val updater: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("state")
    var state: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("time")
    val time: Int,
    @SerializedName("authed")
    val authed: Boolean?,
    @SerializedName("bindNum")
    val bindNum: Int?,
    @SerializedName("description")
    val description: String? = null
) : Parcelable
