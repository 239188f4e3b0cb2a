package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq

/**
 * The caller supplies the ApiService instead of this class taking it from ServiceManager.
 */
class GoUpOrDownOrderCall(private val req: CreateUpOrDownOrderReq) : suspend (ApiService) -> BaseResponseV2<String> {
    override suspend operator fun invoke(service: ApiService): BaseResponseV2<String> {
        return service.createUpOrDownOrder(req)
    }
}
