/*
 * Holds one DynamicProxyOrder and sends it to the service through buyDynamicProxy2 when invoked.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

class CreateDynamicProxyOrderCall(
    private val order: DynamicProxyOrder
) {

    /**
     * The operator form lets callers write call(service), and it must run inside a coroutine.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.buyDynamicProxy2(order)
}
