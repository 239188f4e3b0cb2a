/*
 * Shows the localized load-failed text as a short toast, then dismisses the dialog.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun ChargeDialog.notifyLoadFailed() {
    ToastUtils.showShort(resources.getString(R.string.load_failed))
    dismiss()
}
