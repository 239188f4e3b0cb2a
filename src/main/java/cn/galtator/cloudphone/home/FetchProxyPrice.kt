/*
 * Asks the fragment's proxyApi to price the given proxy order and returns its response unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ProxyApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyOrderRequest

suspend fun BuyProxyFragment.fetchProxyPrice(request: ProxyOrderRequest): BaseResponseV2<Int> {
    val api: ProxyApi = proxyApi
    return api.getProxyPrice(request)
}
