/*
 * Holds the result of creating an order: its id and payment parameters, each nullable and
 * defaulting to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CreateUpOrDownOrderResp(
    val orderId: String? = null,
    val aliPayMsg: String? = null,//AliPay msg
    val appid: String? = null,
    val noncestr: String? = null,
    val appPackage: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
    val codeUrl: String? = null
)
