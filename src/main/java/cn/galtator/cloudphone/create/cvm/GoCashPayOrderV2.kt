/*
 * Sends the cash payment request held in payReq to ApiService.createMoneyOrderV2 and returns the
 * server response.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq
import kotlin.jvm.internal.Ref

internal suspend fun goCashPayOrderV2(
    api: ApiService,
    payReq: Ref.ObjectRef<PayCashReq?>
): BaseResponseV2<String> {
    // payReq.element must be set before this call, or the !! throws.
    return api.createMoneyOrderV2(payReq.element!!)
}
