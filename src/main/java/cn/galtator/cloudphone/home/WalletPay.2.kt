/*
 * Pays for a dynamic proxy order from the wallet by sending it inside a pay request scope; errors
 * go to showPayFailure, and a returned response is shown on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.PayRequestScope
import cn.galtator.cloudphone.service.PayRequests
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DynamicIpBuyDialog.walletPay() {
    // If no order is found, the function returns without sending or showing anything.
    val order = getOrderOf(this) ?: return
    order.order = null
    val baseResponse = PayRequests.runInScope { createPayRequests(order, this@walletPay, this) }
    baseResponse?.let {
        withContext(Dispatchers.Main) {
            showPayResult(it, this@walletPay)
        }
    }
}

private fun PayRequestScope.createPayRequests(
    order: DynamicProxyOrder,
    dialog: DynamicIpBuyDialog,
    requestScope: PayRequestScope
) {
    requestScope.async {
        payOrder(order)
    }
    onError {
        dialog.showPayFailure(it)
    }
}
