/*
 * Reports a failed boot call to the user after hiding the loading indicator.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun CloudDateFragment.handleBootResult(error: ApiResult.Error) {
    dismissLoading()
    (error as? ApiResult.Error.Coded)?.code()?.let {
        when (it) {
            1015 -> ToastUtils.showShort(R.string.toast_error_1015)
            1017 -> ToastUtils.showShort(R.string.toast_error_1017)
            // Other coded errors show no toast
            else -> {}
        }
    } ?: ToastUtils.showShort(error.message())
}
