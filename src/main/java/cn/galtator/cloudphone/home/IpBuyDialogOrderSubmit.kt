/*
 * Creates a proxy order from the dialog's request; failures go to showPayFailure, and a response
 * reaches onOrderCreated on the main dispatcher.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.apiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IpBuyDialog.submit() {
    // With no order request, nothing is sent and the call returns quietly.
    val req = IpBuyDialog.getOrderReq(this) ?: return
    val apiResponse = apiRequest {
        onRequest { createProxyOrder(req) }
        onError { error -> showPayFailure(error) }
    } ?: return
    withContext(Dispatchers.Main) {
        onOrderCreated(apiResponse, req)
    }
}
