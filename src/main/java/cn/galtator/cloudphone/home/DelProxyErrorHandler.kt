package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestState.RequestError
import com.blankj.utilcode.util.ToastUtils

internal suspend fun ChooseDynamicIpFragment.handleDelProxyError(error: RequestError) {
    // The toast runs in the caller's context; only the dismissal is moved to Main.
    ToastUtils.armdevice_ax(error.msg)
    dismissLoadingOnMain()
}
