/*
 * Carries the order id, which is nullable and defaults to empty.
 */
package cn.galtator.cloudphone.service.vo

data class CancelOrderRequest(
    var orderId: String? = "",
)
