/*
 * Wraps an order id in a CancelOrderRequest and returns the service's cancelBalanceOrder response
 * unchanged.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CancelOrderRequest

internal suspend fun CloudService.cancelBalanceOrderResponse(orderId: String): BaseResponseV2<Unit?> {
    return cancelBalanceOrder(CancelOrderRequest(orderId))
}
