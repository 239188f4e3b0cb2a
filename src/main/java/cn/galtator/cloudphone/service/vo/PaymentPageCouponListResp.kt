/*
 * Carries a payment page's coupon list, with the default coupon id now read from availableId
 * rather than the deprecated availableCouponId.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PaymentPageCouponListResp(
    /**
     * 使用默认优惠券id
     */
    @Deprecated("使用[availableId]代替") val availableCouponId: Int? = null,

    /**
     * 使用默认优惠券id
     */
    val availableId: Int? = null,

    /**
     * 返回的优惠券列表
     */
    val couponList: List<CouponItem>? = emptyList(),
)
