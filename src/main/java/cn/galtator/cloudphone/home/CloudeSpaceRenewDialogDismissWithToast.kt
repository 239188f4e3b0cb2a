/*
 * Toasts the fixed string resource R.string.Hk, then dismisses the renew dialog.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun CloudeSpaceRenewDialog.dismissWithToast() {
    ToastUtils.showShort(resources.getString(R.string.Hk))
    dismiss()
}
