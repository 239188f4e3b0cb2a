/*
 * Maps a failed backup delete onto a toast after hiding the loading indicator, so every path ends
 * with exactly one message.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun CloudDateFragment.handleDeleteError(error: ApiResult.Error) {
    dismissLoading()
    (error as? ApiResult.Error.Coded)?.code()?.let {
        when (it) {
            1034, 1035, 1065 -> ToastUtils.showShort(getString(R.string.toast_network_error))
            // Only code 1082 shows the server's own message text.
            1082 -> ToastUtils.showShort(error.message())
            else -> ToastUtils.showShort(R.string.toast_operation_failed)
        }
    } ?: ToastUtils.showShort(R.string.toast_operation_failed)
}
