/*
 * Reports a failure as a short toast, then closes the dialog.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils

internal fun ChargeDialog.notifyError(e: Exception) {
    ToastUtils.showShort(e.message.toString())
    dismiss()
}
