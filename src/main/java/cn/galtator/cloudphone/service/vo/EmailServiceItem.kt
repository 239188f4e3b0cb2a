package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * 邮箱服务项
 */
data class EmailServiceItem(
    @SerializedName("serviceItemId")
    val serviceItemId: Int,
    @SerializedName("createdAt")
    val createdAt: Long,
    @SerializedName("serviceItemName")
    val serviceItemName: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("serviceId")
    val serviceId: Int,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updatedAt")
    val updatedAt: Long
)
