/*
 * Sends a dynamic proxy order to the shared API service and returns its unit-typed response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

suspend fun buyProxyOrder(order: DynamicProxyOrder): BaseResponseV2<Unit> =
    ApiServiceHolder.getInstance().buyDynamicProxyAck(order)
