/*
 * Builds a renew handler for the dialog's current pay channel and calls unStock on it.
 */
package cn.galtator.cloudphone.home

/**
 * [IpBuyDialog.setupRenew] 中启动的协程体。
 */
internal class IpBuyDialogRenewJob(private val dialog: IpBuyDialog) {
    suspend operator fun invoke() {
        val handler = dialog.renewVm.payRepository().createRenewHandler(dialog.payChannel)
        handler.unStock()
    }
}
