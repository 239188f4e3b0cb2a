/*
 * Toasts the exception's message, which reads "null" when absent, then dismisses.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils

internal fun CloudeSpaceRenewDialog.dismissWithError(e: Exception) {
    ToastUtils.showShort(e.message.toString())
    dismiss()
}
