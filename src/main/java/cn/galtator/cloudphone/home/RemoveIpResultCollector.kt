/*
 * Moves a failed remove-IP result onto the main dispatcher and passes it to removeProxyErrorToast
 * for UI handling.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 移除IP 🌶Collector
 * */
internal suspend fun removeIpResultCollector(fragment: ChooseIpFragment, result: ApiResult.Failure) =
    withContext(Dispatchers.Main) {
        removeProxyErrorToast(result, fragment)
    }
