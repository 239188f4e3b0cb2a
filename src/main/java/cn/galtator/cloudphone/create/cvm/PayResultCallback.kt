/*
 * Routes a payment status. On success it posts PayEvent.Success to the popup's pay manager result.
 * On any other status it shows a fixed string resource as a toast and reloads the popup.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.helper.PayStatus
import cn.galtator.cloudphone.pay.PayEvent
import cn.galtator.cloudphone.pay.PayStatusListener
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal class PayResultCallback(
    private val popup: CvmCreatePayPopup,
) : PayStatusListener {
    override fun onPayStatus(status: PayStatus) {
        if (status.isSuccess()) {
            popup.payManagerOf().payResult().postValue(PayEvent.Success)
        } else {
            ToastUtils.armdevice_aq(R.string.km)
            popup.reload()
        }
    }
}
