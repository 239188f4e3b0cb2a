/*
 * Shows the failure message as a short toast, then dismisses the fragment's loading state; both
 * collectors call it on the main dispatcher.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

/**
 * 移除IP失败Toast
 * */
internal fun removeProxyErrorToast(result: ApiResult.Failure, fragment: ChooseIpFragment) {
    ToastUtils.showShort(result.message)
    fragment.dismissLoading()
}
