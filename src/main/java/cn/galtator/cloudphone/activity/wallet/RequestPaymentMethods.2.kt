package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/**
 * The ApiService receiver for paymentMethodsResponse comes from request's lambda.
 */
private suspend fun requestPaymentMethods(): BaseResponseV2<List<GetPayMethod>> {
    return request {
        paymentMethodsResponse()
    }
}
