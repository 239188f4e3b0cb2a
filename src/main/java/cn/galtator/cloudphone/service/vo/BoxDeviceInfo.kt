/*
 * Holds one box device as Gson parses it from JSON, with each property tied to its JSON key by
 * @SerializedName. Every field is nullable, so a key missing from the response leaves that
 * property null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BoxDeviceInfo(
    @SerializedName("debianSysInfo") val debianSysInfo: String?,
    @SerializedName("deviceIp") val deviceIp: String?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("newestAttribute") val newestAttribute: BoxDeviceAttribute?,
    @SerializedName("socModel") val socModel: String?,
    @SerializedName("deviceLevel") val deviceLevel: String?,
    @SerializedName("cbsInfo") val cbsInfo: String?,
    @SerializedName("debianBootInfo") val debianBootInfo: String?,
    @SerializedName("deviceCode") val deviceCode: String?,
    @SerializedName("deviceStatus") val deviceStatus: Int?
)
