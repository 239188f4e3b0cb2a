/*
 * Shows a failed delete's message as a short toast, then lets the fragment refresh its state on
 * the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DynamicIpFragment.delProxyResultToastCoroutine(
    item: ApiResult.Failure
) {
    ToastUtils.showShort(item.message)
    withContext(Dispatchers.Main) {
        updateByDelProxyResultData()
    }
}
