/*
 * Holds one CreateImageOrderRequest and submits it through createImageOrder whenever invoked with
 * a CloudService.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest

class MirrorOrderCall(
    private val request: CreateImageOrderRequest
) {

    /**
     * Invoking the object again sends the same request again, since nothing is cached.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.createImageOrder(request)
}
