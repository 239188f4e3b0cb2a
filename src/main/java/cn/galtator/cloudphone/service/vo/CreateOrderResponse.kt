/*
 * Describes the reply to an order-creation call: a BaseResponse holding one payload of nullable
 * strings, namely an order id, a payment message and app payment-signing parameters.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CreateOrderResponse(val data: DataBean) : BaseResponse() {
    @Keep
    data class DataBean(
        val orderId: String? = null,
        val aliPayMsg: String? = null,
        val appid: String? = null,
        val noncestr: String? = null,
        val appPackage: String? = null,
        val partnerid: String? = null,
        val prepayid: String? = null,
        val timestamp: String? = null,
        val sign: String? = null
    )
}
