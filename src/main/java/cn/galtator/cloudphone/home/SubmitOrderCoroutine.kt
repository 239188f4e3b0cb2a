/*
 * Submits the dialog's pending proxy order through apiRequest, showing a failure sheet on error,
 * and hands any non-null response to onOrderResult on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.apiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitOrder(dialog: MobileIpBuyDialog) {
    // Without an order nothing is sent.
    val order = dialog.order ?: return
    val v = apiRequest {
        onRequest { ApiClient.getProxyApi().buyDynamicProxy(order) }
        // On failure, show the failure sheet and close the loading popup
        onFailure { f ->
            f.reason()
            ProxyFailureSheet.show(
                    dialog.activity?.supportFragmentManager,
                    ProxyFailureType.ORDER,
                    f.reason()
            )
            dialog.loadingPopup.dismiss()
        }
    } ?: return

    // A null result has already returned above, so onOrderResult only ever receives a response,
    // and it runs on the main dispatcher.
    withContext(Dispatchers.Main) { onOrderResult(v, dialog) }
}
