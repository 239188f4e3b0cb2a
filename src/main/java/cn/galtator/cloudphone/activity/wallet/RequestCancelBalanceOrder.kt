/*
 * Runs the cancel-order call through request, whose block receives the CloudService, and returns
 * its response.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal suspend fun requestCancelBalanceOrder(orderId: String): BaseResponseV2<Unit?> {
    return request {
        cancelBalanceOrderResponse(orderId)
    }
}
