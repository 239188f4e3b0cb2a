/*
 * Sends the given request parameters to the proxy goods-list endpoint and returns the wrapped
 * goods response directly, with no error handling here.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse

internal suspend fun BuyProxyFragment.loadInventoryResponse(
    requestParams: HashMap<String, String>,
): BaseResponseV2<List<GetProxyGoodsResponse>> = ApiClient.getProxyApi().getProxyGoodList(requestParams)
