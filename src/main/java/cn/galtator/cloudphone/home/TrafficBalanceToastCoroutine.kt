/*
 * Shows a failed balance query's message as a short toast and does nothing else.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

internal suspend fun DynamicIpFragment.trafficBalanceToastCoroutine(item: ApiResult.Failure) {
    ToastUtils.showShort(item.message)
}
