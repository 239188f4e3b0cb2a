/*
 * Shows a fixed string resource as a short toast, then closes the dialog.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun DynamicIpBuyDialog.dismissWithToast() {
    ToastUtils.showShort(resources.getString(R.string.Hk))
    dismiss()
}
