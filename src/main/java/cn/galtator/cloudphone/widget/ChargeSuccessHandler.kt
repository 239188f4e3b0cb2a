/*
 * Shows a short close-tip toast from the dialog's resources, then dismisses the dialog, in that
 * order.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/**
 * 提示后关闭弹窗。
 */
internal class ChargeSuccessHandler(private val dialog: WalletChargeDialog) {

    suspend operator fun invoke() {
        ToastUtils.showShort(dialog.resources.getString(R.string.charge_dialog_close_tip))
        dialog.dismiss()
    }
}
