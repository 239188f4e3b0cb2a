package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/**
 * Sends no arguments; the result wraps a list of GetPayMethod entries.
 */
internal suspend fun ApiService.paymentMethodsResponse(): BaseResponseV2<List<GetPayMethod>> {
    return getPaymentMethods()
}
