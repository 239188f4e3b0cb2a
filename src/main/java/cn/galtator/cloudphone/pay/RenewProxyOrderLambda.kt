/*
 * Creates a proxy renewal order from a fixed request when invoked with a CloudPhoneApi.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq

class RenewProxyOrderLambda(private val req: PadConfigProxyRenewReq) {
    /**
     * Returns createRenewProxyOrder's response unchanged, and errors from the call reach the
     * caller.
     */
    suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String> {
        return service.createRenewProxyOrder(req)
    }
}
