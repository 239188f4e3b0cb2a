/*
 * Shows the charge error's message as a short toast, then dismisses the charge dialog.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils

class ChargeErrorToast(
    private val error: Exception,
    private val dialog: WalletChargeDialog
) {
    suspend operator fun invoke() {
        ToastUtils.showShort(error.message.toString())
        dialog.dismiss()
    }
}
