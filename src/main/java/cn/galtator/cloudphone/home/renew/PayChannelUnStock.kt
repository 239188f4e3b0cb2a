/*
 * Calls unStock on the repository for the dialog's current pay channel.
 */
package cn.galtator.cloudphone.home.renew

private suspend fun payChannelUnStock(dialog: RenewPayDialog) {
    dialog.viewModel.payRepository().payByChannel(dialog.payChannel).unStock()
}
