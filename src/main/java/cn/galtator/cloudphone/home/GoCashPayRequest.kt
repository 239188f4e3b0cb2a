/*
 * Forwards the order to the service's buyDynamicProxy2 and returns its response string wrapper
 * unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

suspend fun CloudService.goCashPayRequest(order: DynamicProxyOrder): BaseResponseV2<String> {
    return buyDynamicProxy2(order)
}
