/*
 * When invoked, sends the given BatchMobileRequest to the API service's configMobileProxyForPads
 * endpoint and returns its BaseResponseV2 with a nullable Unit payload.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchMobileRequest

class UnbindMobileProxyCall(
    private val request: BatchMobileRequest,
) {
    suspend operator fun invoke(): BaseResponseV2<Unit?> {
        return ServiceFactory.apiService().configMobileProxyForPads(request)
    }
}
