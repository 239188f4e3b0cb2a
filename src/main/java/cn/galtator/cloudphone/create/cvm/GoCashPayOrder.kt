/*
 * Sends the cash payment request held in payReq to CloudPhoneApi.createMoneyOrder and returns the
 * server response.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq
import kotlin.jvm.internal.Ref

internal suspend fun goCashPayOrder(
    api: CloudPhoneApi,
    payReq: Ref.ObjectRef<PayCashReq?>
): BaseResponseV2<String> {
    // payReq.element must be set before this call, or the !! throws.
    return api.createMoneyOrder(payReq.element!!)
}
