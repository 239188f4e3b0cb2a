/*
 * After the recharge order is created, hides the loading dialog and starts payment with
 * response.data. The lanlatia pay type goes through PayManager with a GoChargeOrderCallback, and
 * other types go through ChargeHelper.openPay. A submit_recharge_success event fires whichever
 * branch runs.
 */
package cn.galtator.cloudphone.widget

import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.helper.ChargeHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal fun goChargeOrder(
    dialog: WalletChargeDialog,
    response: BaseResponseV2<String>,
    methods: MutableList<GetPayMethod>,
    index: Int,
) {
    dialog.loadingDialog.dismiss()
    // payRequest must be non-null here; a null order or payType takes the else branch.
    if ("lanlatia" == dialog.payRequest!!.order?.payType) {
        // Lanlatia 内嵌支付需要 ComponentActivity 容器
        if (dialog.activity is ComponentActivity) {
            PayManager.pay(
                activity = dialog.activity as ComponentActivity,
                payParams = response.data!!,
                callback = GoChargeOrderCallback(dialog),
            )
        }
    } else {
        // methods[index] is read only on this branch, so index must be in range only here.
        ChargeHelper.openPay(
            context = dialog.activity,
            element = response.data,
            method = methods[index])
    }
    Reporter.fireV2(REvent.wallet("submit_recharge_success"))
}
