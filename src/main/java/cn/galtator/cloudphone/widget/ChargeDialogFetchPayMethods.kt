/*
 * Suspends while the given service loads the payment methods and returns its wrapped response
 * unchanged.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal suspend fun fetchPayMethods(service: ArmDeviceApi): BaseResponseV2<List<GetPayMethod>> = service.getPaymentMethods()
