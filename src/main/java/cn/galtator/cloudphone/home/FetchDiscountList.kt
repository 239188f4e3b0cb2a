/*
 * Requests the proxy list from the shared proxy API client and returns the wrapped response, typed
 * as discount items.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DiscountItem

internal suspend fun BuyProxyFragment.fetchDiscountList(): BaseResponseV2<List<DiscountItem>> = ApiClient.getProxyApi().getProxyList()
