package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

class PayMethodsRequest {

    /**
     * Suspends; any exception thrown by the service reaches the caller.
     */
    suspend fun request(service: ApiService): BaseResponseV2<List<GetPayMethod>> {
        return service.getPaymentMethods()
    }
}
