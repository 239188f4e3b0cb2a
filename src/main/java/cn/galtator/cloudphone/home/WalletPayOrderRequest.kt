/*
 * Sends the proxy order request through ApiClient's service and returns its BaseResponseV2<String>
 * unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

internal suspend fun createWalletPayOrder(req: CreatProxyOrderReq): BaseResponseV2<String> {
    return ApiClient.service().createProxyOrder(req)
}
