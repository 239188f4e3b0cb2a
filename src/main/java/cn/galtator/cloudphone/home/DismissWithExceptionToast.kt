/*
 * Shows the exception's message as a short toast, then closes the dialog; a null message appears
 * as the text "null".
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils

internal fun DynamicIpBuyDialog.dismissWithExceptionToast(exception: Exception) {
    ToastUtils.showShort(exception.message.toString())
    dismiss()
}
