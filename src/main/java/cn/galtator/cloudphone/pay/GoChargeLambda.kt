/*
 * Keeps a GoChargeReq and turns it into a recharge order once a CloudApi is supplied.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GoChargeReq

class GoChargeLambda(private val req: GoChargeReq) {
    /**
     * Suspends on createRechargeOrder and passes its response back as is.
     */
    suspend operator fun invoke(service: CloudApi): BaseResponseV2<String> {
        return service.createRechargeOrder(req)
    }
}
