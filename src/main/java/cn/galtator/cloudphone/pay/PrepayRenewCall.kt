/*
 * Holds a RenewReq until invoked, then submits it to createMoneyOrder on the shared
 * ServiceManager.api.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceManager

class PrepayRenewCall(private val req: RenewReq) : suspend () -> PrepayResponseWrapper {
    override suspend operator fun invoke(): PrepayResponseWrapper {
        return ServiceManager.api.createMoneyOrder(req)
    }
}
