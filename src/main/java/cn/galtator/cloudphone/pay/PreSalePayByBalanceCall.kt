/*
 * Holds a PayCashReq until invoked, then sends it through payCash on the shared
 * ServiceManager.api.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

class PreSalePayByBalanceCall(private val req: PayCashReq) : suspend () -> BaseResponseV2<String> {
    override suspend operator fun invoke(): BaseResponseV2<String> {
        // Each invoke calls payCash again with the same req.
        return ServiceManager.api.payCash(req)
    }
}
