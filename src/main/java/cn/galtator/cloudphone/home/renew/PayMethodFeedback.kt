/*
 * Shows a short toast, either a fixed string or an exception message, and then dismisses the renew
 * dialog.
 */
package cn.galtator.cloudphone.home.renew

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

fun showPayMethodSuccessAndDismiss(dialog: RenewPayDialog) {
    ToastUtils.showShort(dialog.resources.getString(R.string.Hk))
    dialog.dismiss()
}

fun showPayMethodErrorAndDismiss(dialog: RenewPayDialog, e: Exception) {
    // A null exception message is shown as the text "null".
    ToastUtils.showShort(e.message.toString())
    dialog.dismiss()
}
