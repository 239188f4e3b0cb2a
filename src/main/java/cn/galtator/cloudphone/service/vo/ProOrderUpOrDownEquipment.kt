package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 升降配机型信息
 */
data class ProOrderUpOrDownEquipment(
    @SerializedName("upOrDownGoodsConfigVos")
    val upOrDownGoodsConfigVos: List<ProOrderGoodsConfig>,    // 产品列表
    @SerializedName("goodMonthName")
    val goodMonthName: String,    // 机型名称
    @SerializedName("goodsLevel")
    val goodsLevel: Int,
    @SerializedName("goodId")
    val goodId: Int    // 机型商品id
)
