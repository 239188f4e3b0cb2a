/*
 * Toasts the charge-error string from the dialog's resources and then closes the dialog.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun goChargeToast(dialog: WalletChargeDialog) {
        ToastUtils.showShort(dialog.resources.getString(R.string.charge_error))
        dialog.dismiss()
}
