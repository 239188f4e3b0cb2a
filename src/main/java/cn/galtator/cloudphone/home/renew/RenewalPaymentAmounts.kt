/*
 * Holds a renewal price and its deduction as whole cents, checks them on creation, and turns them
 * into two-decimal BigDecimal amounts for a GoChargeReq.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.vo.GoChargeReq
import java.math.BigDecimal

data class RenewalPaymentAmounts(
    val totalCents: Long,
    val deductionCents: Long
) {
    init {
        // Throws IllegalArgumentException unless the total is positive and the deduction lies in
        // 0..total, so payableCents is never negative.
        require(totalCents > 0 && deductionCents in 0..totalCents)
    }

    val payableCents: Long
        get() = totalCents - deductionCents

    val totalDecimal: BigDecimal
        get() = BigDecimal.valueOf(totalCents, 2)

    /**
     * For example, total 1999 with deduction 500 yields payAmount 14.99 and deductionAmount 5.00.
     */
    fun toChargeRequest(
        payId: Int?,
        couponId: String?,
        configIds: String?
    ): GoChargeReq =
        GoChargeReq(
            payAmount = BigDecimal.valueOf(payableCents, 2),
            payId = payId,
            couponId = couponId,
            configIds = configIds,
            deductionAmount = BigDecimal.valueOf(deductionCents, 2)
        )
}
