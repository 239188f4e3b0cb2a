/*
 * Places a balance-paid timing order, obtaining the service from ApiClient.Companion.service() on
 * every call rather than taking it as a parameter.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

suspend fun timingOrderByBalanceRequest(req: PayCashReq): BaseResponseV2<String> =
    ApiClient.Companion.service()
        .createMoneyTimingOrder(req)
