/*
 * Handles a cash payment result for a renew dialog: success posts PayState.Success to the dialog's
 * payment manager, while any other status shows a short toast and closes the dialog.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/**
 * 现金支付结果监听
 */
class CashPayListener(
    private val dialog: RenewPayDialog
) : PayCallback {

    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            dialog.viewModel.payManager.payState.postValue(PayState.Success)
        } else {
            ToastUtils.showShort(R.string.km)
            dialog.dismiss()
        }
    }
}
