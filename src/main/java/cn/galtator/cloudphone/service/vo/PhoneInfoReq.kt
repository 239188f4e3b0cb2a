/*
 * Immutable holder for one padCode string, with value-based equality.
 */
package cn.galtator.cloudphone.service.vo

data class PhoneInfoReq(
    val padCode: String,
)
