/*
 * Holds one PayCashReq and forwards it to preCashPay when invoked.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

class PreCashPayCall(
    private val req: PayCashReq
) {

    /**
     * The response comes back unchanged, and errors raised by the service pass through to the
     * caller.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.preCashPay(req)
}
