/*
 * Builds a recharge request from the amount and the pay method at pos, then sends it with
 * createRecharge.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GoChargeReq
import java.math.BigDecimal

private suspend fun ChargeDialog.requestRecharge(
    service: ApiService, amount: String, pos: Int
): BaseResponseV2<String> {
    // pos must be a valid index into this list.
    val list = renewAdapter.data
    // Price is in hundredths: "12.34" becomes 1234. A value like "1.005" makes setScale(0) throw,
    // because rounding would be needed.
    return service.createRecharge(
        GoChargeReq(
            price = BigDecimal(amount).multiply(BigDecimal(100)).setScale(0),
            payType = list[pos].payId,
            payWay = list[pos].payType,
            payEnum = list[pos].payEnum,
        )
    )
}
