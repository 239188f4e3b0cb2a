/*
 * Cancels a balance order on the IO dispatcher, then sets the fragment's item status to 4, but
 * only when the response is ok.
 */
package cn.galtator.cloudphone.activity.wallet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransactionDetailFragment.closePayOrder(orderId: String) {
    val response = withContext(Dispatchers.IO) {
        requestCancelBalanceOrder(orderId)
    }
    if (response.isOk()) {
        updateItemStatus(4)
    }
}
