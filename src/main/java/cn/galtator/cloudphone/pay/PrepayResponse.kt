/*
 * Holds a prepay result: an order id that is never null, plus nullable payment fields, an Alipay
 * message, order status and a code URL.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key package to appPackage, since package is a Kotlin keyword.
 */
@Keep
data class PrepayResponse(
    val orderId: String,
    @SerializedName("package")
    val appPackage: String?,
    val appid: String?,
    val noncestr: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?,
    val aliPayMsg: String?,
    val orderStatus: Int?,
    val codeUrl:String?
)
