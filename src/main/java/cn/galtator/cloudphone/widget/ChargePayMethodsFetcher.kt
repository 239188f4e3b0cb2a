/*
 * Fetches the payment methods by delegating to the given CloudService and returns its response
 * unchanged.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

class ChargePayMethodsFetcher {
    suspend operator fun invoke(service: CloudService): BaseResponseV2<List<GetPayMethod>> {
        return service.getPaymentMethods()
    }
}
