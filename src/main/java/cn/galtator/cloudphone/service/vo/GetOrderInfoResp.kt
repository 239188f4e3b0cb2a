/*
 * Holds one order's details; every property is nullable and defaults to null, so a caller may
 * supply any subset.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetOrderInfoResp(
    val orderId: String? = null,
    val outOrderId: Any? = null,
    val userId: Int? = null,
    val mobilePhone: String? = null,
    val payType: String? = null,
    val orderPrice: Int? = null,
    val payPrice: Int? = null,
    val completeTime: String? = null,
    val orderStatus: Int? = null,
    val businessType: Int? = null,
    val goodId: Int? = null,
    val goodNum: Int? = null,
    val goodName: String? = null,
    val goodPrice: Int? = null,
    val toastPrompt: String? = null,
)
