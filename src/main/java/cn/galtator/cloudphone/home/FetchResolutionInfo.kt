/*
 * Combines the display-size and DPI dictionary lookups into one pair, run as children of the
 * caller's coroutine scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SystemDistResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Both dictionaries are requested concurrently before either result is awaited.
suspend fun CoroutineScope.fetchResolutionInfo(): Pair<BaseResponseV2<List<SystemDistResponse>>, BaseResponseV2<List<SystemDistResponse>>> {
    val displaySize = async { displaySizeRequest() }
    val dpi = async { dpiRequest() }
    // First element is the display-size response, second the DPI response; awaiting in this order
    // only fixes the pair's order.
    return displaySize.await() to dpi.await()
}
