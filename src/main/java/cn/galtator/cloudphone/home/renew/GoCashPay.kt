/*
 * Starts a cash payment for a renewal. payId 23 goes through the WEIXIN channel's repository.
 * Every other method sends the request to the payment service. On success, that path opens either
 * the Lanlatia launcher or a payment link with the returned data. The loading popup is dismissed
 * on each path. Failures other than coroutine cancellation are logged by exception type only and
 * shown as a short toast.
 */
package cn.galtator.cloudphone.home.renew

import android.util.Log
import cn.galtator.cloudphone.helper.PaymentLinkOpener
import cn.galtator.cloudphone.pay.LanlatiaLauncher
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.ServiceCalls
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.goCashPay(method: GetPayMethod, dialog: RenewPayDialog, req: RenewCashReq) {
    try {
        if (method.payId == 23) {
            dialog.viewModel.payRepository().payByChannel(PayChannel.WEIXIN).renewByCash(req)
            dialog.loadingPopup.dismiss()
        } else {
            val response: BaseResponseV2<String> = ServiceCalls.request(false) {
                payment(req)
            }
            // Logs only whether a link came back, not the link itself.
            Log.i("VMOS-Renew", "payment_response code=${response.code} hasPaymentLink=${!response.data.isNullOrBlank()}")
            dialog.loadingPopup.dismiss()
            if (response.isOk) {
                // Only the "lanlatia" pay type uses data!!, so a success response with null data
                // throws here and lands in the catch block.
                if ("lanlatia" == req.order?.payType) {
                    LanlatiaLauncher.launch(
                        dialog.requireActivity(),
                        response.data!!,
                        LanlatiaPaymentListener(dialog),
                    )
                } else {
                    PaymentLinkOpener.open(
                        dialog.requireContext(),
                        response.data,
                        method,
                    )
                }
            } else {
                armdevice_b(response.msg)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine ends normally instead of showing an error
        // toast.
        if (e is CancellationException) throw e
        dialog.loadingPopup.dismiss()
        Log.w("VMOS-Renew", "payment_failed type=${e.javaClass.simpleName}")
        ToastUtils.showShort(R.string.km)
    }
}
