/*
 * Runs once the server has created a cash order. It closes the loading dialog, then starts payment
 * in one of two ways: a lanlatia order goes to LanlatiaPay with the response data, and any other
 * order goes to PayHelper with the pay method at index.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayCashReq
import kotlin.jvm.internal.Ref

internal suspend fun CvmCreatePayPopup.goCashPayPayment(
    payReq: Ref.ObjectRef<PayCashReq?>,
    resp: BaseResponseV2<String>,
    payMethods: List<GetPayMethod>,
    index: Int
) {
    loadingOf().dismiss()
    // The match is exact, so a null order or payType goes to PayHelper; index must be within
    // payMethods there.
    if (payReq.element!!.order?.payType == "lanlatia") {
        // When context is not a ComponentActivity, no Lanlatia payment starts.
        when (context) {
            is ComponentActivity -> {
                LanlatiaPay.startPay(context as ComponentActivity, resp.data!!, LanlatiaPayCallback(this))
            }
        }
    } else {
        //后台创建订单成功，接着支付
        PayHelper.pay(context, resp.data, payMethods[index])
    }
}
