/*
 * Queries the available payment methods through the request helper and returns the response
 * holding GetPayMethod entries.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

//查询支付方式
suspend fun requestPaymentMethods(): BaseResponseV2<List<GetPayMethod>> {
    return request {
        loadPaymentMethods()
    }
}
