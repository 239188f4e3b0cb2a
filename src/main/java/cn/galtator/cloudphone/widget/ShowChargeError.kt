/*
 * Dismisses the loading view and toasts the exception message with a leading space.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils

private fun ChargeDialog.showChargeError(it: Exception) {
    createLoading().dismiss()
    ToastUtils.showShort(" ${it.message}")
}
