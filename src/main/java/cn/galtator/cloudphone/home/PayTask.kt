/*
 * Buys the order a DynamicIpBuyDialog provides, passing request errors to its failure sheet and
 * any returned response to showPayResult on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.getTimeoutTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchPayTask(dialog: DynamicIpBuyDialog) {
    val order = dialog.getOrderOf() ?: return

    val data = getTimeoutTask {
        request { buyProxyOrder(order) }
        onError { dialog.showPayFailureIfNeeded(it) }
    } ?: return

    // 根据结果显示支付结果
    withContext(Dispatchers.Main) {
        dialog.showPayResult(data)
    }
}
