/*
 * Sends a proxy order request through the cloud service and returns its wrapped response
 * unchanged, so it must be called from a coroutine.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

internal suspend fun createProxyOrderResponse(
    api: CloudService,
    req: CreatProxyOrderReq,
): BaseResponseV2<String> = api.createProxyOrder(req)
