package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 询价请求参数
 *
 */
data class DeviceOrderPriceReq(
    @SerializedName("goodId")
    val goodId: Int?, //商品ID
    @SerializedName("goodNum")
    val goodNum: Int?, //数量
    @SerializedName("countryCode")
    val countryCode: String?, //国家地区码
    @SerializedName("autoRenew")
    val autoRenew: Boolean?, // 自动续费（true|false ）
)
