/*
 * Shows the failed renew request's message in a short toast and closes the renew dialog's loading
 * popup.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

fun handleRenewError(
    dialog: CloudeSpaceRenewDialog, error: ApiResult.Failure
) {
    error.message
    ToastUtils.showShort(error.message)
    dialog.loadingPopup.dismiss()
}
