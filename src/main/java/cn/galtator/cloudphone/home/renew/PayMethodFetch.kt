package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/**
 * Passes the service reply through unchanged; must run in a coroutine.
 */
suspend fun fetchPayMethods(service: ApiService): BaseResponseV2<List<GetPayMethod>> =
    service.getPaymentMethods()
