/*
 * Returns the old and new price as Long values and whether buying is allowed.
 */
package cn.galtator.cloudphone.service.vo

data class GetReOrderPriceResponse(
    // 原价
    val oldPrice: Long,
    // 新价格
    val newPrice: Long,
    // 是否可以购买
    val canBuy: Boolean,
)
