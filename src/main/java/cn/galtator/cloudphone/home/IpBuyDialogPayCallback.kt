/*
 * Receives a payment outcome for the dialog. On success, postValue puts PayState.Success on the
 * renew view model's pay state from any thread. On failure, a toast is shown and the dialog
 * closes.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class IpBuyDialogPayCallback(private val dialog: IpBuyDialog) : PayCallback {
    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) dialog.renewVm.payManager.payState.postValue(PayState.Success)
        else {
            ToastUtils.showShort(R.string.km)
            dialog.dismiss()
        }
    }
}
