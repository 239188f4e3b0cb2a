package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse

// Pairs the requested country id with the regions loaded for it.
internal suspend fun BuyProxyFragment.loadInventoryCatalog(countryId: Int, itemId: Int): Pair<Int, List<GetProxyRegionResponse>> {
    val response = requestCatalog {
        // Argument order is item id, requested country id, then getCountryId.
        getProxyApi().getBoxesList(
            itemId,
            countryId,
            getCountryId,
        )
    }
    // The result carries the requested id, not getCountryId.
    return countryId to response
}
