/*
 * After the pay request succeeds, closes the loading dialog and opens payment for response.data
 * with the method chosen by index. Unlike goChargeOrder, the branch is picked by that method's
 * payType. Success is reported once either branch returns.
 */
package cn.galtator.cloudphone.widget

import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.helper.ChargeHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal fun goChargePay(
    dialog: WalletChargeDialog,
    methods: MutableList<GetPayMethod>,
    index: Int,
    response: BaseResponseV2<String>,
) {
    dialog.loadingDialog.dismiss()
    // index must be within methods. An "lanlatia" payType goes through PayManager; any other type
    // goes through ChargeHelper.
    if ("lanlatia" == methods[index].payType) {
        // Lanlatia 内嵌支付需要 ComponentActivity 容器
        if (dialog.activity is ComponentActivity) {
            // response.data must be non-null, since !! throws otherwise; if activity is not a
            // ComponentActivity, no payment is started here.
            PayManager.pay(
                activity = dialog.activity as ComponentActivity,
                payParams = response.data!!,
                callback = GoChargePayCallback(dialog),
            )
        }
    } else {
        ChargeHelper.openPay(
            context = dialog.activity,
            element = response.data,
            method = methods[index])
    }
    Reporter.fireV2(REvent.wallet("submit_recharge_success"))
}
