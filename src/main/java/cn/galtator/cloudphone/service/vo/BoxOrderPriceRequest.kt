package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 设备订单价格计算请求参数
 */
data class BoxOrderPriceRequest(
    @SerializedName("goodNum")
    var goodNum: Int,       // 设备数量
    @SerializedName("goodTimeId")
    var goodTimeId: Int
)
