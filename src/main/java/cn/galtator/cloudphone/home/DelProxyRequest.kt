/*
 * Wraps the single id in a one-element DelDynamicIp list and returns the delProxyByIds response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DelDynamicIp

internal suspend fun delProxyRequest(id: Int): BaseResponseV2<Unit> {
    return ApiManager.api.delProxyByIds(DelDynamicIp(listOf(id)))
}
