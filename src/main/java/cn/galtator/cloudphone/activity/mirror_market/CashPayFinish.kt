/*
 * Finishes cash checkout once the order exists. It refreshes first, then starts PayManager's flow
 * with a CashPayCallback for one pay type, or launches CashPayLauncher with the chosen method
 * otherwise.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.helper.CashPayLauncher
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.GetPayMethod

/** 新建现金订单后拉起 Lanlatia 或所选支付方式的支付流程。 */
internal fun finishCashPay(
    dialog: MirrorOrderPayDialog,
    request: CreateImageOrderRequest,
    response: BaseResponseV2<String>,
    payMethods: List<GetPayMethod>,
    index: Int
) {
    dialog.getRefreshModelFrom().refresh()
    // The constant is on the left, so a null order or null payType takes the else branch.
    if ("lanlatia" == request.order?.payType) {
        val activity = dialog.requireActivity()
        PayManager.startLanlatiaPay(activity, response.data!!, CashPayCallback(dialog))
    } else {
        CashPayLauncher.launch(
            dialog.requireContext(),
            response.data,
            payMethods[index]
        )
    }
}
