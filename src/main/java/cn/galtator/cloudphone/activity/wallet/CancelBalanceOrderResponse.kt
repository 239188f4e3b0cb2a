package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CancelOrderRequest

/**
 * Wraps the order id in a CancelOrderRequest body; the response carries no payload.
 */
internal suspend fun ApiService.cancelBalanceOrderResponse(orderId: String): BaseResponseV2<Unit> {
    return cancelBalanceOrder(CancelOrderRequest(orderId))
}
