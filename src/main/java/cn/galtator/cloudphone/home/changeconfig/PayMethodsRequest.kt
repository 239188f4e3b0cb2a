/*
 * Fetches the payment methods by delegating to CloudService; being a suspend call, it must run
 * inside a coroutine.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

class PayMethodsRequest {

    suspend fun request(service: CloudService): BaseResponseV2<List<GetPayMethod>> {
        return service.getPaymentMethods()
    }
}
