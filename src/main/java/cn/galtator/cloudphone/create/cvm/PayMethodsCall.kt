/*
 * Wraps the payment-methods request so that the caller passes in the API instance and gets the
 * response back unchanged.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

internal class PayMethodsCall {
    suspend operator fun invoke(service: ArmDeviceApi): BaseResponseV2<List<GetPayMethod>> = service.getPaymentMethods()
}
