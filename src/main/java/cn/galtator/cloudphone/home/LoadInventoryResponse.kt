package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse

/**
 * Request params pass through unchanged; the wrapped response is returned unchecked.
 */
internal suspend fun BuyProxyFragment.loadInventoryResponse(
    requestParams: HashMap<String, String>,
): BaseResponseV2<List<GetProxyGoodsResponse>> = getProxyApi().getProxyGoodList(requestParams)
