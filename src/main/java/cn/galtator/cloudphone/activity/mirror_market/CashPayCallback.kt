/*
 * Handles a payment result: success posts PayState.Success to the dialog's pay manager, and any
 * other status shows a failure toast and then dismisses the dialog.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/** Lanlatia 支付结果回调。 */
class CashPayCallback(private val dialog: MirrorOrderPayDialog) : PayCallback {
    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            dialog.renewViewModel.payManager.payState.postValue(PayState.Success)
        } else {
            ToastUtils.showShort(R.string.pay_failed)
            dialog.dismiss()
        }
    }
}
