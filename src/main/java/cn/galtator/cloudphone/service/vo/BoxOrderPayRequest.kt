package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 设备购买请求参数
 */
data class BoxOrderPayRequest(
    @SerializedName("deviceCodeList")
    val deviceCodeList: List<String>,       // 设备编码列表
    @SerializedName("goodNum")
    val goodNum: Int,                       // 设备数量
    @SerializedName("goodTimeId")
    val goodTimeId: Int,                    // 套餐ID
    @SerializedName("autoRenewOrder")
    val autoRenewOrder: Int,                // 自动续费
    @SerializedName("order")
    var order: GoChargeReq? = null        // 订单对象，可选
) : Serializable
