/*
 * Holds a PayBalanceReq until invoked, then sends it through payBalance on the shared
 * ServiceManager.api and returns its PrepayResponseWrapper.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.PayBalanceReq

class PrepayByBalanceCall(private val req: PayBalanceReq) : suspend () -> PrepayResponseWrapper {
    override suspend operator fun invoke(): PrepayResponseWrapper {
        return ServiceManager.api.payBalance(req)
    }
}
