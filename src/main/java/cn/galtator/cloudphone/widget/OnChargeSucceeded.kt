/*
 * Runs after the recharge order is created. It dismisses the loading view, then opens LanlatiaPay
 * for the "lanlatia" pay type or hands every other method to PayHelper, and reports success. The
 * Lanlatia callback writes its outcome back into the pay manager's payState.
 */
package cn.galtator.cloudphone.widget

import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.helper.PayResult
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

private fun ChargeDialog.onChargeSucceeded(
    payMethods: List<GetPayMethod>,
    pos: Int,
    data: BaseResponseV2<String>
) {
    createLoading().dismiss()
    // pos indexes payMethods, so it must match the selected row; Lanlatia needs a
    // ComponentActivity host, otherwise nothing opens.
    if ("lanlatia" == payMethods[pos].payType) {
        (activity as? ComponentActivity)?.let {
            // 打开airwallex支付
            LanlatiaPay.pay(it, data.data!!, object : PayCallback {
                override fun onResult(result: PayResult) {
                    if (result.isSuccess) {
                        // postValue delivers the state even if the callback runs off the main
                        // thread.
                        createPayManager().payState.postValue(PayState.Success)
                    } else {
                        // On failure the user sees a toast and the pay state is reset.
                        ToastUtils.showShort(R.string.km)
                        resetPayState()
                    }
                }
            })
        }
    } else {
        // Here data.data goes through unchecked, unlike the Lanlatia branch, which asserts it is
        // non-null.
        PayHelper.pay(
            context, data.data,
            payMethods[pos]
        )
    }
    // This fires once payment is launched, not when it completes, and also when no
    // ComponentActivity was found.
    Reporter.fireV2(REvent.wallet("submit_recharge_success"))
}
