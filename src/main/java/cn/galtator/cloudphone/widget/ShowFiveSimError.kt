/*
 * Hides the dialog's loading state, then toasts the error message, or "null" when absent.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils

class ShowFiveSimError(private val dialog: VerificationServiceDialog, private val error: Exception) {
    fun run() {
        dialog.hideLoading()
        ToastUtils.showShort(error.message.toString())
    }
}
