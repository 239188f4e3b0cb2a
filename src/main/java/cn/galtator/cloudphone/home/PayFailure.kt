/*
 * Reports a failed proxy order by showing the order failure sheet with the error's message, then
 * dismisses the dialog's loading popup on the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ProxyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DynamicIpBuyDialog.showPayFailure(error: ProxyResult.Error) {
    ProxyFailureSheet.show(
        activity?.supportFragmentManager,
        ProxyFailureType.ORDER,
        error.message()
    )
    withContext(Dispatchers.Main) {
        getLoadingPopupOf().dismiss()
    }
}
