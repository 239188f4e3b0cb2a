package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.safeApiCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IpBuyDialog.runRenew() {
    // Without a renew request nothing is sent.
    val req = getRenewReq() ?: return
    // A failed request shows the failure sheet and yields no result
    val result = safeApiCall<BaseResponseV2<Unit>> {
        onRequest { renewProxyOrder(req) }
        onError { handleRenewFailure(it) }
    } ?: return
    // The result is applied on Main, while the request runs in the caller's context.
    withContext(Dispatchers.Main) {
        applyRenewResult(result, this@runRenew)
    }
}
