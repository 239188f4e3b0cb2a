/*
 * Builds a payment-page coupon list request from the business value, the popup's current state,
 * the item's id and a count, and sends it through the given service.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.create.adapter.CvmAdapterItem
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp

internal class FetchCouponCall(
    private val business: CouponItem.Business,
    private val popup: CvmCreatePayPopup,
    private val item: CvmAdapterItem,
    private val count: Int,
) {
    /**
     * The popup state and item id are read on each call, not at construction, so they reflect the
     * popup at call time; the second field is always 1.
     */
    suspend operator fun invoke(service: ApiService): BaseResponseV2<PaymentPageCouponListResp> =
        service.listPaymentPageCoupons(
            PaymentPageCouponListReq(
                business.value,
                1,
                popup.currCvmState.state(),
                item.info().id,
                count,
            )
        )
}
