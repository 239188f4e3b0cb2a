/*
 * Hides the loader and toasts the failure's message, with no per-code cases unlike the other
 * handlers.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

internal fun CloudDateFragment.handleRecoveryError(error: ApiResult.Failure) {
    dismissLoading()
    ToastUtils.showShort(error.message)
}
