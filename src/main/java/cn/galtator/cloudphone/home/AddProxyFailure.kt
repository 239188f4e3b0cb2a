/*
 * Handles a failed add-proxy request. It logs the failure, shows the ADD failure sheet with its
 * message, then hides the loading indicator.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addProxyFailure(
    activity: AddAndModifyProxyActivity,
    failure: ApiResult.Failure
) {
    Log.e("AddAndModifyProxyActivity", failure.toString())
    ProxyFailureSheet.show(
        activity.supportFragmentManager,
        ProxyFailureType.ADD,
        failure.message
    )
    // Only hiding the loading is switched to Dispatchers.Main; the log and the sheet run on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        activity.hideLoading()
    }
}
