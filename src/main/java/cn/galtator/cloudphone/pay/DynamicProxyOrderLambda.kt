/*
 * Holds a dynamic proxy order until a CloudPhoneApi is supplied at invocation.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder

class DynamicProxyOrderLambda(private val order: DynamicProxyOrder) {
    /**
     * Uses buyDynamicProxy2, while MobileProxyOrderLambda sends the same order type through
     * buyDynamicProxy.
     */
    suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String> {
        return service.buyDynamicProxy2(order)
    }
}
