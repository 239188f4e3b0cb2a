/*
 * Payment callback bound to one dialog: on success it feeds Success into the pay manager's status,
 * and on failure it only shows a short toast.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal class GoCashPayCallback(val dialog: DynamicIpBuyDialog) : PayCallback {
    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            // Observers of payStatus, not this callback, react to the success.
            dialog.renewViewModel.payManager.payStatus.postValue(PayStatus.Success)
        } else {
            ToastUtils.showShort(R.string.km)
        }
    }
}
