package cn.galtator.cloudphone.home.renew

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

fun showPayMethodSuccessAndDismiss(dialog: RenewPayDialog) {
    ToastUtils.armdevice_ax(dialog.resources.getString(R.string.Hk))
    dialog.dismiss()
}

fun showPayMethodErrorAndDismiss(dialog: RenewPayDialog, e: Exception) {
    // A null message is shown as the text "null"; the dialog then closes.
    ToastUtils.armdevice_ax(e.message.toString())
    dialog.dismiss()
}
