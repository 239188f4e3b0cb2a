package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod

class GoCashPayResult(
    private val activity: ChangeConfigPayActivity,
    private val req: CreateUpOrDownOrderReq,
    private val response: BaseResponseV2<String>,
    private val methods: List<GetPayMethod>,
    private val index: Int,
) {

    fun run() {
        activity.loadingPopupView.dismiss()
        // A null order falls through to the cashier branch.
        val order = req.order
        // Lanlatia orders are paid through the Lanlatia flow, all others through the cashier
        if ("lanlatia" == order?.payType) {
            // Throws NullPointerException if the response carries no data.
            LanlatiaPayManager.presentPaymentFlow(activity, response.data!!, LanlatiaPayCallback(activity))
        } else {
            // index must lie within methods; data is passed even when null.
            PaymentUrlNavigator.openPaymentUrl(activity, response.data, methods[index])
        }
    }
}
