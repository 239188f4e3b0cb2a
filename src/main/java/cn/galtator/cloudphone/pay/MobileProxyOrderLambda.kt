/*
 * Buys a dynamic proxy through buyDynamicProxy when invoked with a CloudPhoneApi.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

class MobileProxyOrderLambda(private val order: DynamicProxyOrder) {
    /**
     * Takes the same order type as DynamicProxyOrderLambda, which calls buyDynamicProxy2 instead.
     */
    suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String> {
        return service.buyDynamicProxy(order)
    }
}
