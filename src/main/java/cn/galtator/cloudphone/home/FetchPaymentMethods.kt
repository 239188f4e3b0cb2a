/*
 * Suspending wrapper that returns the service's payment-method response unchanged, so it must be
 * called from a coroutine.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal suspend fun CloudService.fetchPaymentMethods(): BaseResponseV2<List<GetPayMethod>> =
    this.getPaymentMethods()
