/*
 * Turns a payment result into activity state: success posts Success to payStatus, and anything
 * else only shows a failure toast.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class GoCashPayListener(
    private val activity: PreOrderConfigPayActivity
) : PayCallback {
    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            activity.payStatus.postValue(PayState.Success)
        } else {
            // A failure leaves payStatus untouched, so its observers see no change.
            ToastUtils.showShort(R.string.pay_failed)
        }
    }

}
