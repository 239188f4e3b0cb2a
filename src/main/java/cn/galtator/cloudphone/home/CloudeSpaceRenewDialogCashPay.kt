/*
 * Starts the renew dialog's cash payment by showing loadingPopup, nothing more.
 */
package cn.galtator.cloudphone.home

internal fun CloudeSpaceRenewDialog.startCashPay() {
    loadingPopup.show()
}
