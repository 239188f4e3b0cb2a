/*
 * Describes one email product as parsed by Gson from matching JSON keys; its id is a String, while
 * EmailServiceRecord keeps emailTypeId as an Int.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class EmailType(
    @SerializedName("price")
    val price: Double, // 单价
    @SerializedName("icon")
    val icon: String, // 图标
    @SerializedName("name")
    val name: String,
    @SerializedName("stockNum")
    val stockNum: Int, //库存数量
    @SerializedName("id")
    val id: String,
    @SerializedName("businessType")
    val businessType: Int = 0, // 业务类型
    @SerializedName("virtualType")
    val virtualType: String? = null

)
