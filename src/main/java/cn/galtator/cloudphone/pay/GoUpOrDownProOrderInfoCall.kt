package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq

/**
 * Sends the request through createProOrder on the caller's CloudPhoneApi, once per invoke.
 */
class GoUpOrDownProOrderInfoCall(private val req: CreatePreOrderReq) : suspend (CloudPhoneApi) -> BaseResponseV2<String?> {
    override suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String?> {
        return service.createProOrder(req)
    }
}
