package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.PayStatusResult
import cn.galtator.cloudphone.pay.PayResultListener
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class GoCashPayListener(
    private val activity: PreOrderConfigPayActivity
) : PayResultListener {
    override fun onPayResult(status: PayStatusResult) {
        if (status.isSuccess()) {
            // postValue allows this callback to arrive on any thread.
            activity.renewDialog.viewModel.payStatus.postValue(PayState.SUCCESS)
        } else {
            // A failure only shows a toast and leaves the pay status unchanged.
            ToastUtils.armdevice_aq(R.string.pay_failed)
        }
    }

}
