package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 新用户专享的国家及可用设备数量返回值
 */
data class NewUserCountryDevice(
    //国家编码
    @SerializedName("armCountryCode")
    val armCountryCode: String,
    //可用设备数量
    @SerializedName("deviceCount")
    val deviceCount: Int,
    //国家名称
    @SerializedName("armCountryMsg")
    val armCountryMsg: String
)
