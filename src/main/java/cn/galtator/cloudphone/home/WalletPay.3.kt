/*
 * Sends the stored order request as a wallet payment inside ApiRequest.execute and shows the
 * result on the context given by armdeviceCollect_a.armdevice_f(). It returns early when there is
 * no request or execute returns null.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.RequestBuilder
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.withContext

internal suspend fun IpBuyDialog.doWalletPay() {
    val req = orderReq ?: return
    // This clears order on the shared orderReq object itself, so later readers of orderReq also
    // see null.
    req.order = null

    val response = ApiRequest.execute {
        walletPayScope(req, this@doWalletPay, this)
    } ?: return

    withContext(armdeviceCollect_a.armdevice_f()) {
        showWalletPayResult(response, this@doWalletPay)
    }
}

/**
 * Places the proxy order and shows the failure sheet when the request fails.
 */
private fun walletPayScope(
    req: CreatProxyOrderReq,
    dialog: IpBuyDialog,
    scope: RequestBuilder,
) {
    scope.request {
        createWalletPayOrder(req)
    }
    scope.onFailure { result ->
        dialog.handleWalletPayFailure(result)
    }
}
