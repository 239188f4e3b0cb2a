/*
 * Request carrying one order id, nullable and defaulting to an empty string.
 */
package cn.galtator.cloudphone.service.vo

data class NumDetailsRequest(
    var orderId: String? = ""
)
