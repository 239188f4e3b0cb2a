/*
 * Shows the order failure sheet with the request error's message, then dismisses the loading
 * popup.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestResult

internal fun DynamicIpBuyDialog.showPayFailureIfNeeded(data: RequestResult.Error) {
    data.message
    ProxyFailureSheet.show(
        activity?.supportFragmentManager,
        type = ProxyFailureType.ORDER,
        message = data.message
    )
    loadingPopup.dismiss()
}
