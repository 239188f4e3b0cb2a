/*
 * Holds one CreatProxyOrderReq and submits it through createProxyOrder each time the object is
 * invoked.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

class CreateProxyOrderCall(
    private val req: CreatProxyOrderReq
) {

    /**
     * Suspends until the service returns its BaseResponseV2 String result, and does no checking of
     * its own.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.createProxyOrder(req)
}
