package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 类型为ProOrder 订单的套餐配置数据实体类
 *
 * @param configId                         配置套餐id
 * @param dayAveragePrice                  每天平均价格
 * @param configName                       配置套餐名称
 * @param configIconUrl                    配置套餐图标地址
 * @param sellOutFlag                      套餐是否售空
 * @param configBlurb                      套餐描述
 * @param goodsList                        套餐下的具体商品，可能存在多个
 * @param serviceProviderType              套餐服务商类型
 * @param isSelected                       是否被选中
 */

data class ProOrderGoodsConfig(
    @SerializedName("configName")
    val configName: String,
    @SerializedName("sellOutFlag")
    val sellOutFlag: Boolean,
    @SerializedName("configBlurb")
    val configBlurb: String,
    @SerializedName("configId")
    val configId: Int,
    @SerializedName("custom")
    val custom: Int,
    @SerializedName("dayAveragePrice")
    val dayAveragePrice: String,
    @SerializedName("goodsList")
    val goodsList: List<ProOrderGoodsItem>,
    @SerializedName("configIconUrl")
    val configIconUrl: String,
    @SerializedName("videoConfig")
    val videoConfig: Int,
    @SerializedName("serviceProviderType")
    val serviceProviderType: Int,
    var isSelected: Boolean = false,
)
