/*
 * Each failure path shows a short toast and then closes the dialog. A null exception message is
 * shown as "null".
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun IpBuyDialog.showPayMethodsEmptyAndDismiss() {
    ToastUtils.showShort(resources.getString(R.string.ip_no_available_payment_methods))
    dismiss()
}

internal fun IpBuyDialog.showPayMethodsErrorAndDismiss(e: Exception) {
    ToastUtils.showShort(e.message.toString())
    dismiss()
}
