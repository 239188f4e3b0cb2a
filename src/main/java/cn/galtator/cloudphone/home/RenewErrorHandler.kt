package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestError
import com.blankj.utilcode.util.ToastUtils

fun handleRenewError(
    dialog: CloudeSpaceRenewDialog, error: RequestError.Detail
) {
    error.message
    ToastUtils.armdevice_ax(error.message)
    // Failure ends loading just as the success path does.
    dialog.loadingPopup.dismiss()
}
