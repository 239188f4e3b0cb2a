/*
 * Sends a renew request through the cloud API. runRenew calls it inside safeApiCall, whose onError
 * hands failures to handleRenewFailure.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudServices
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq

suspend fun IpBuyDialog.renewProxyOrder(req: PadConfigProxyRenewReq): BaseResponseV2<Unit> =
    CloudServices.api().createRenewProxyOrder2(req)
