/*
 * Reports a failed network check as a short toast with the failure message, then hides the loading
 * indicator.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

internal suspend fun showCheckNetWorkFailure(
    failure: ApiResult.Failure,
    activity: AddAndModifyProxyActivity,
) {
    ToastUtils.showShort(failure.message)
    activity.hideLoading()
}
