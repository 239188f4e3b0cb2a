/*
 * Handles a pre-order response by hiding the loading popup, then passing the returned data to the
 * Lanlatia payment flow or to the URL navigator.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal fun handleGoCashPayResult(
    activity: PreOrderConfigPayActivity,
    req: CreatePreOrderReq,
    response: BaseResponseV2<String?>,
    payMethods: List<GetPayMethod>,
    selectedPayIndex: Int,
) {
    activity.loadingPopup.dismiss()
    // Putting the literal first keeps this false when order or payType is null, which sends those
    // orders to the URL branch.
    if ("lanlatia" == req.order?.payType) {
        // For lanlatia, response.data must be non-null.
        LanlatiaPayManager.presentPaymentFlow(activity, response.data!!, GoCashPayListener(activity))
    } else {
        // selectedPayIndex must lie within payMethods, or this access throws
        // IndexOutOfBoundsException.
        PaymentUrlNavigator.openPaymentUrl(activity, response.data, payMethods[selectedPayIndex])
    }
}
