/*
 * Sends the order through buyDynamicProxyAck and returns the nullable response to walletPay's pay
 * request.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiFactory
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

internal suspend fun payOrder(order: DynamicProxyOrder): BaseResponseV2<Unit>? =
    ApiFactory.service().buyDynamicProxyAck(order)
