/*
 * Sends the dialog's pay-cash request through the given API service and returns the response.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2

/**
 * 执行 PayCash 充值 API 请求。
 */
internal class GoChargePayCashRequest(private val dialog: WalletChargeDialog) {

    suspend operator fun invoke(apiService: CloudPhoneApi): BaseResponseV2<String> {
        // payCashReq must be set before invoking; if it is null, this throws NullPointerException.
        val req = dialog.payCashReq!!
        return apiService.payByCash(req)
    }
}
