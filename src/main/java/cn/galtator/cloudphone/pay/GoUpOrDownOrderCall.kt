package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq

/**
 * The caller supplies the CloudPhoneApi instead of this class taking it from ServiceManager.
 */
class GoUpOrDownOrderCall(private val req: CreateUpOrDownOrderReq) : suspend (CloudPhoneApi) -> BaseResponseV2<String> {
    override suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String> {
        return service.createUpOrDownOrder(req)
    }
}
