/*
 * Exposes getPaymentMethods as a suspending CloudService extension, so callers must fetch payment
 * methods from a coroutine.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal suspend fun CloudService.fetchPayMethods(): BaseResponseV2<List<GetPayMethod>> {
    return getPaymentMethods()
}
