/*
 * Toasts the exception message, or "null" if it has none, then dismisses the dialog.
 */
package cn.galtator.cloudphone.activity.mirror_market

import com.blankj.utilcode.util.ToastUtils

/** 支付方式获取失败时提示并关闭对话框。 */
internal fun showPayMethodError(e: Exception, dialog: MirrorOrderPayDialog) {
    ToastUtils.showShort(e.message.toString())
    dialog.dismiss()
}
