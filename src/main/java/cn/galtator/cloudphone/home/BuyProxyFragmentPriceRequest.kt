/*
 * Wraps one proxy order request as a suspend callable that asks the fragment's service for the
 * price and returns its integer response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyOrderRequest

internal class BuyProxyFragmentPriceRequest(
    private val fragment: BuyProxyFragment,
    private val request: ProxyOrderRequest
) {

    suspend operator fun invoke(): BaseResponseV2<Int> {
        return BuyProxyFragment.serviceOf(fragment).getProxyPrice(request)
    }
}
