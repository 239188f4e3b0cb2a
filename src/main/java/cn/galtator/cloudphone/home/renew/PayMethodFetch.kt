/*
 * Suspends to fetch the available payment methods from the cloud service and returns the response
 * unchanged.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

suspend fun fetchPayMethods(service: CloudService): BaseResponseV2<List<GetPayMethod>> =
    service.getPaymentMethods()
