/*
 * Receives the Lanlatia payment result and reports success to the activity through its payStatus
 * LiveData, or shows a toast on failure.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class LanlatiaPayCallback(private val activity: ChangeConfigPayActivity) : PayCallback {

    override fun onResult(status: PayStatus) {
        if (status.isSuccess()) {
            activity.payStatus.postValue(PayState.Success)
        } else {
            // On failure, payStatus is left unchanged.
            ToastUtils.showShort(R.string.km)
        }
    }
}
