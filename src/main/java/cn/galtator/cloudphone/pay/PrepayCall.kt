/*
 * Holds PrepayInfoData until invoked, then submits it to createCloudOrder on the shared
 * ServiceManager.api.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceManager

class PrepayCall(private val data: PrepayInfoData) : suspend () -> PrepayResponseWrapper {
    override suspend operator fun invoke(): PrepayResponseWrapper {
        return ServiceManager.api.createCloudOrder(data)
    }
}
