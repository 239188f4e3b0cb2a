/*
 * Fetches the available pay methods from the cloud service as a suspending call and returns the
 * wrapped response as it is.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal suspend fun fetchPayMethods(api: CloudService): BaseResponseV2<List<GetPayMethod>> =
    api.getPaymentMethods()
