package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 创建邮箱服务订单请求
 */
data class EmailServiceOrderRequest(
    @SerializedName("serviceId")
    val serviceId: Int?,                 // 服务ID
    @SerializedName("emailTypeId")
    val emailTypeId: String,             // 邮箱类型ID
    @SerializedName("goodNum")
    val goodNum: Int,                    // 采购数量

    @SerializedName("businessType")
    val businessType: Int? = null,
    @SerializedName("serviceName")
    val serviceName: String? = null,
    @SerializedName("operator")
    val operator: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("virtualType")
    val virtualType: String? = null,
    @SerializedName("countryDisplayName")
    val countryDisplayName: String? = null,
    @SerializedName("operatorName")
    val operatorName: String? = null
)
