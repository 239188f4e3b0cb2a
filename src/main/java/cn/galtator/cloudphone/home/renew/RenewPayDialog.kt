package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.create.adapter.ChargeOption
import cn.galtator.cloudphone.pay.RenewReq
import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.CloudApiCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.GetReOrderPriceRequest
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus
import java.math.BigDecimal

class RenewPayDialog {
    private suspend fun submitWalletRenew(item: ChargeOption) {
        val shouldAuto = mBindings.divider.isChecked
        // Any of renewalId, couponCodes or the selected period's id being null ends the call
        // silently, so no renewal order is prepared.
        val renewalId = this@RenewPayDialog.renewalId ?: return
        val couponCodes = this@RenewPayDialog.couponCodes ?: return
        // The coupon code count is sent as couponUseNum, and the same codes go out comma-joined as
        // giftCardCodes.
        val couponUseNum = couponCodes.size
        val goodTime = item.goodTime.id ?: return
        // Amount converted to cents
        val totalPrice = totalAmount?.multiply(BigDecimal(100))?.setScale(0)
        val couponId = this@RenewPayDialog.couponId
        val giftCardCodes = couponCodes.joinToString(",")
        // Only the auto-renew request carries a remark, set to the goodTime id; both requests
        // otherwise match.
        val req = if (shouldAuto) {
            RenewReq(
                padCodes = renewalId, couponUseNum = couponUseNum, goodTime = goodTime, totalPrice = totalPrice, useG = 0,
                giftCardCodes = giftCardCodes, couponId = couponId, isCheck = false, remark = goodTime.toString()
            )
        } else {
            RenewReq(
                padCodes = renewalId, couponUseNum = couponUseNum, goodTime = goodTime, totalPrice = totalPrice, useG = 0,
                giftCardCodes = giftCardCodes, couponId = couponId, isCheck = false
            )
        }
        // agreeChecked is set before the payment flow is prepared for the chosen channel.
        agreeChecked = true
        val flow = viewModel.payRepository.prepare(payChannel)
        flow.prepayRenew(req)
    }

    private suspend fun fetchGoodPrice(params: PriceParams) =
        CloudApiCall.request(false) { service ->
            service.getReOrderPriceByPadCodes(
                GetReOrderPriceRequest(padCodes = params.padCodes, goodId = params.goodId, goodTimeId = params.period)
            )
        }

    /**
     * The coupon query sends the same codes and their count as padQuantity, and both are null
     * while couponCodes is unset.
     */
    private suspend fun fetchCouponsResponse(service: CloudApi): BaseResponseV2<PaymentPageCouponListResp> {
        return service.listPaymentPageCoupons(
            PaymentPageCouponListReq(
                businessType = CouponItem.Business.BuyCVM.value, sceneType = 2, padCodes = renewalId,
                goodTimeId = goodAdapter.selectedItem?.goodTime?.id, padQuantity = couponCodes?.size,
                giftCardCodes = couponCodes?.joinToString(",")
            )
        )
    }

    private suspend fun fetchRebateStatusResponse(service: CloudApi, rebateType: Int): BaseResponseV2<WeeklyPurchaseRebateStatus> {
        return service.getWeeklyPurchaseRebateStatus(rebateType, fromPage, true)
    }
}
