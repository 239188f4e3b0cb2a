/*
 * Wraps a PayCashReq so a cash pre-payment runs only once a CloudPhoneService is supplied.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

class PreCashPayLambda(private val req: PayCashReq) {
    /**
     * The same request goes out on every invocation, so invoking twice repeats the call.
     */
    suspend operator fun invoke(service: CloudPhoneService): BaseResponseV2<String> {
        return service.preCashPay(req)
    }
}
