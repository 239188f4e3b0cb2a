/*
 * Hides the dialog's loading popup and does nothing else.
 */
package cn.galtator.cloudphone.home

internal fun hideRenewPayLoading(dialog: IpBuyDialog) {
    dialog.loadingPopup.dismiss()
}
