/*
 * Toasts the failure message, then runs dismissLoading on the main dispatcher.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

internal suspend fun ChooseDynamicIpFragment.handleDelProxyError(error: ApiResult.Failure) {
    ToastUtils.showShort(error.message)
    dismissLoadingOnMain()
}
