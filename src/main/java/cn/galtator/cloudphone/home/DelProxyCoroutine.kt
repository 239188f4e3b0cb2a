/*
 * Deletes the proxy at the given list position through the remote service. On success it updates
 * the fragment on the main thread; failures go to the toast handler instead.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ArmsBaseUtils
import cn.galtator.cloudphone.service.safeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DynamicIpFragment.delProxyCoroutine(position: Int) {
    val response = safeRequest {
        onRequest {
            ArmsBaseUtils.service().deleteProxy(position)
        }
        onError {
            delProxyResultToastCoroutine(it)
        }
    } ?: return
    withContext(Dispatchers.Main) {
        updateByDelProxyResponse(response, position)
    }
}
