/*
 * Hides the dialog's loading popup, then toasts the exception message prefixed by a space; a null
 * message shows as the text null.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils

/**
 * 充值 API 错误时隐藏 loading 并提示。
 */
internal class GoChargeErrorHandler(private val dialog: WalletChargeDialog, private val exception: Exception) {

    suspend operator fun invoke() {
        dialog.loadingPopup.dismiss()
        ToastUtils.showShort(" ${exception.message}")
    }
}
