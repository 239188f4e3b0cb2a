/*
 * Wraps a GoChargeReq and submits it to createRechargeOrder when invoked.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GoChargeReq

class GoChargeCall(
    val req: GoChargeReq
) {

    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.createRechargeOrder(req)
}
