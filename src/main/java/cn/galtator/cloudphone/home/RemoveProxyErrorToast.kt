package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestResult.ProxyRemoveResult
import com.blankj.utilcode.util.ToastUtils

/**
 * 移除IP失败Toast
 * */
internal fun removeProxyErrorToast(result: ProxyRemoveResult, fragment: ChooseIpFragment) {
    // Both callers switch to Main before calling this.
    ToastUtils.armdevice_ax(result.message)
    fragment.dismissLoading()
}
