package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class IpBuyDialogPayCallback(private val dialog: IpBuyDialog) : PayCallback {
    override fun onPayResult(status: PayStatus) {
        // Success only posts to the pay flow; any other status shows a toast and closes the
        // dialog.
        if (status.isOk()) dialog.getRenewVm().getPayFlow().payState().postValue(PayState.Success)
        else {
            ToastUtils.armdevice_aq(R.string.km)
            dialog.dismiss()
        }
    }
}
