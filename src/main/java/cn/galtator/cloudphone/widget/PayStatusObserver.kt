/*
 * Creates a payer for the WEIXIN channel from the dialog's pay manager and calls unStock on it. It
 * then switches to the main dispatcher to show the pay-result toast.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.pay.PayChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付状态观察 Handler。
 */
internal class PayStatusObserver(private val dialog: WalletChargeDialog) {

    suspend operator fun invoke() {
        val payManager = dialog.payManager
        val orderSession = payManager.createPayer(PayChannel.WEIXIN)
        orderSession.unStock()
        withContext(Dispatchers.Main) {
            PayStatusToast(dialog).invoke()
        }
    }
}
