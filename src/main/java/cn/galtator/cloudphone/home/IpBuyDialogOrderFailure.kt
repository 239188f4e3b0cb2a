/*
 * Shows an order failure sheet with the request's error message, then dismisses the dialog's
 * loading popup.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult

internal fun IpBuyDialog.showPayFailure(error: ApiResult.Failure) {
    error.errorMessage()
    ProxyFailureSheet.show(activity?.supportFragmentManager, DeviceAction.ORDER, error.errorMessage())
    IpBuyDialog.getLoadingPopup(this).dismiss()
}
