/*
 * Holds a proxy order request and sends it only when an ApiService is supplied.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

class CreatProxyOrderLambda(private val req: CreatProxyOrderReq) {
    /**
     * Called as lambda(service); it returns the service response unchanged and does not catch
     * errors.
     */
    suspend operator fun invoke(service: ApiService): BaseResponseV2<String> {
        return service.createProxyOrder(req)
    }
}
