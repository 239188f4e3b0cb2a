/*
 * Sends the fixed payment request given at construction to the shared ApiClient service each time
 * it is invoked, and returns the raw response.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

/**
 * 创建CVM订单的类。
 *
 * @param req 支付请求参数。
 */
class CreateMoneyTimingOrderCall(private val req: PayCashReq) {

    /**
     * 创建订单。
     */
    suspend operator fun invoke(): BaseResponseV2<String> {
        // Exceptions from the service call reach the caller.
        return ApiClient.service.createMoneyTimingOrder(req)
    }
}
