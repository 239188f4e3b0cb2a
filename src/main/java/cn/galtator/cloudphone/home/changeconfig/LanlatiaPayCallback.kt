package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.PayResultStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class LanlatiaPayCallback(private val activity: ChangeConfigPayActivity) : PayCallback {

    override fun onResult(status: PayResultStatus) {
        // On failure only a toast is shown, and payResult is left unchanged.
        if (status.isSuccess()) {
            // postValue, so this may be called off the main thread.
            activity.getRenewViewModelOf().uiState.payResult.postValue(PayState.Success)
        } else {
            ToastUtils.armdevice_aq(R.string.km)
        }
    }
}
