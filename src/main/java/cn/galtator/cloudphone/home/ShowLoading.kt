/*
 * Shows the dialog's loading popup; nothing here hides it again.
 */
package cn.galtator.cloudphone.home

internal fun DynamicIpBuyDialog.showLoading() {
    loadingPopup.show()
}
