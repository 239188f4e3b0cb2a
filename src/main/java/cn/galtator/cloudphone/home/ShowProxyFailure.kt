/*
 * Reports a failed proxy request: with showErrorSheet, a ProxyFailureSheet for
 * DeviceAction.REFRESH shows failure.msg; otherwise ToastUtils.armdevice_ax gets it. Either way
 * refreshLayout then gets armdevice_t and armdevice_aw, matching applyProxyList's failure branch.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

suspend fun MoveIpFragment.showProxyFailure(
    showErrorSheet: Boolean,
    failure: ApiResult.Failure
) {
    if (showErrorSheet) {
        ProxyFailureSheet.show(
            activity?.supportFragmentManager,
            DeviceAction.REFRESH,
            failure.msg
        )
    } else {
        ToastUtils.armdevice_ax(failure.msg)
    }
    getViewBinding().refreshLayout.armdevice_t()
    getViewBinding().refreshLayout.armdevice_aw()
}
