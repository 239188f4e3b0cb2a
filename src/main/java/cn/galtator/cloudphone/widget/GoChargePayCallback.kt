/*
 * Handles the result of a payment started by goChargePay. A successful status posts
 * PayState.Success to the dialog's payManager payState; otherwise a pay-failed toast is shown and
 * the dialog closes.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus

/**
 * 充值支付结果回调
 */
internal class GoChargePayCallback(
    private val dialog: WalletChargeDialog,
) : PayCallback {

    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            dialog.payManager.payState.postValue(PayState.Success)
        } else {
            ToastUtils.showShort(R.string.pay_failed)
            dialog.dismiss()
        }
    }
}
