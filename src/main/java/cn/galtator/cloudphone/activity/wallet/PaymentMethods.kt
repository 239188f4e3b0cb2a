/*
 * Exposes the service's payment-method list call as an extension and returns its response
 * unchanged.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal suspend fun CloudService.paymentMethodsResponse(): BaseResponseV2<List<GetPayMethod>> {
    return getPaymentMethods()
}
