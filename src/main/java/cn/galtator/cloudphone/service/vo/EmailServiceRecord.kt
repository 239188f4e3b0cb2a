/*
 * Holds one email service order record, filled by Gson from JSON keys that match each property's
 * SerializedName. It can be passed between Android components as a Parcelable, with the parceling
 * code generated by @Parcelize.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so every property must stay a
 * parcelable type; emailCode is the only nullable one.
 */
@Parcelize
data class EmailServiceRecord(
    @SerializedName("emailServiceName")
    val emailServiceName: String, //邮箱服务名称
    @SerializedName("emailTypeName")
    val emailTypeName: String, // 邮箱商品名称
    @SerializedName("useSize")
    val useSize: Int, //使用容量
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("updateTime")
    val updateTime: Long, // 修改时间
    @SerializedName("goodPrice")
    val goodPrice: Double, // 商品单价
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("emailTypeId")
    val emailTypeId: Int, // 邮箱商品ID
    @SerializedName("emailStatus")
    val emailStatus: Int, // 邮箱状态
    @SerializedName("createTime")
    val createTime: Long, // 创建时间
    @SerializedName("emailServiceId")
    val emailServiceId: Int, //邮箱服务ID
    @SerializedName("outOrderId")
    val outOrderId: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("email")
    val email: String, // 邮箱
    @SerializedName("emailCode")
    val emailCode: String?, //邮箱验证码
    @SerializedName("businessType")
    val businessType: Int // 业务类型
) : Parcelable
