/*
 * Returns CloudService.getPaymentMethods unchanged, so it must be called from a coroutine or
 * another suspend function.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/** 请求可用的支付方式列表。 */
internal suspend fun fetchPayMethods(service: CloudService): BaseResponseV2<List<GetPayMethod>> {
    return service.getPaymentMethods()
}
