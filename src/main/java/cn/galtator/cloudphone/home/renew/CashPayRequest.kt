/*
 * Suspends to send a cash renewal request through the API service and returns its String-typed
 * response unchanged.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun fetchCashPayResponse(service: ApiService, req: RenewCashReq): BaseResponseV2<String> {
    return service.renewCash(req)
}
