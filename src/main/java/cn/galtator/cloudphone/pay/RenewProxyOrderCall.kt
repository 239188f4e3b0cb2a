/*
 * Holds one PadConfigProxyRenewReq and submits it through createRenewProxyOrder each time it is
 * invoked.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq

class RenewProxyOrderCall(
    private val req: PadConfigProxyRenewReq
) {

    /**
     * Needs a coroutine, and the service's BaseResponseV2 result is returned unchanged.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.createRenewProxyOrder(req)
}
