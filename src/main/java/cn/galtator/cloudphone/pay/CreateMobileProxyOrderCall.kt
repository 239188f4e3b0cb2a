/*
 * Holds one DynamicProxyOrder, the same type the dynamic proxy call takes, and sends it to
 * buyDynamicProxy instead.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

class CreateMobileProxyOrderCall(
    private val order: DynamicProxyOrder
) {

    /**
     * The order is passed on unchanged, and the service's response is returned as is.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.buyDynamicProxy(order)
}
