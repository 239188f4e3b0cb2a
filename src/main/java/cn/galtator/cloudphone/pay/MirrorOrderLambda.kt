/*
 * Creates an image order from a request fixed at construction, once a CloudApi is supplied.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest

class MirrorOrderLambda(private val request: CreateImageOrderRequest) {
    /**
     * The result comes straight from createImageOrder with no mapping.
     */
    suspend operator fun invoke(service: CloudApi): BaseResponseV2<String> {
        return service.createImageOrder(request)
    }
}
