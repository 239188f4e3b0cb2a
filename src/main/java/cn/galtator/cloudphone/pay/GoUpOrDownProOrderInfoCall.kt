package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq

/**
 * Sends the request through createProOrder on the caller's ApiService, once per invoke.
 */
class GoUpOrDownProOrderInfoCall(private val req: CreatePreOrderReq) : suspend (ApiService) -> BaseResponseV2<String> {
    override suspend operator fun invoke(service: ApiService): BaseResponseV2<String> {
        return service.createProOrder(req)
    }
}
