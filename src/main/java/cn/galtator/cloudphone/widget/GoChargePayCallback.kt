package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import cn.galtator.cloudphone.helper.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState

/**
 * 充值支付结果回调
 */
internal class GoChargePayCallback(
    private val dialog: WalletChargeDialog,
) : PayCallback {

    /**
     * postValue lets the result arrive off the main thread. On failure, the toast is shown before
     * the dialog closes.
     */
    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            dialog.payViewModel.payState.postValue(PayState.Success)
        } else {
            ToastUtils.armdevice_aq(R.string.pay_failed)
            dialog.dismiss()
        }
    }
}
