/*
 * Suspending pass-through that sends a dynamic proxy order to buyDynamicProxy and returns its
 * string-typed response unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

suspend fun CloudPhoneApi.buyDynamicProxyOrder(
    body: DynamicProxyOrder
): BaseResponseV2<String> = buyDynamicProxy(body)
