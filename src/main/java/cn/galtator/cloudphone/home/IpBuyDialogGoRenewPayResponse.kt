/*
 * Holds a prepared renew request so that a caller can send it to the given API and receive the
 * created order response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq

/** [IpBuyDialog.goRenewPay] 中获取 `response` 的请求体。 */
internal class IpBuyDialogGoRenewPayResponse(
    private val req: PadConfigProxyRenewReq,
) {
    /**
     * The result is whatever createRenewProxyOrder returns, and any exception it throws propagates
     * to the caller.
     */
    suspend operator fun invoke(service: CloudPhoneApi): BaseResponseV2<String> =
        service.createRenewProxyOrder(req)
}
