package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod
import kotlin.jvm.internal.Ref

class GoCashPayResult(
    private val activity: ChangeConfigPayActivity,
    private val req: CreateUpOrDownOrderReq,
    private val response: BaseResponseV2<String>,
    private val methods: Ref.ObjectRef<List<GetPayMethod>>,
    private val index: Int,
) {

    fun run() {
        activity.loadingPopupView.dismiss()
        // A null order falls through to the cashier branch.
        val order = req.order
        // Lanlatia orders are paid through the Lanlatia flow, all others through the cashier
        if ("lanlatia" == order?.payType) {
            // Throws NullPointerException if the response carries no data.
            LanlatiaPay.startPay(activity, response.data!!, LanlatiaPayCallback(activity))
        } else {
            // index must lie within methods.element; data is passed even when null.
            PayHelper.cashier.pay(activity, response.data, methods.element[index])
        }
    }
}
