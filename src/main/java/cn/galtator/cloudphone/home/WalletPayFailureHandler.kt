/*
 * Shows an ORDER failure sheet with the result's message, then dismisses the loading popup.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestResult

internal fun IpBuyDialog.handleWalletPayFailure(result: RequestResult.Failure) {
    ProxyFailureSheet.show(
        activity?.supportFragmentManager,
        ProxyFailureType.ORDER,
        result.errorMessage()
    )
    loadingPopup.dismiss()
}
