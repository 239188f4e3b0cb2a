/*
 * Invoking an instance like a function suspends until CloudService returns the wrapped list of
 * payment methods.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

class PayMethodFetch {
    suspend operator fun invoke(service: CloudService): BaseResponseV2<List<GetPayMethod>> {
        return service.getPaymentMethods()
    }
}
