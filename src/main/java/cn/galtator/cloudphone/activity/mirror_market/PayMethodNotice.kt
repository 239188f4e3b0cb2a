/*
 * Toasts a fixed load-failure string and dismisses the dialog, without any exception text.
 */
package cn.galtator.cloudphone.activity.mirror_market

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/** 提示并关闭对话框。 */
internal fun showPayMethodNotice(dialog: MirrorOrderPayDialog) {
    ToastUtils.showShort(dialog.resources.getString(R.string.pay_method_load_failed))
    dialog.dismiss()
}
