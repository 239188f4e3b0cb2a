/*
 * Fetches one page of proxies by passing pageNum and pageSize straight through to getProxys.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyData

internal suspend fun getProxyPage(pageNum: Int, pageSize: Int): BaseResponseV2<DynamicProxyData> {
    return ApiManager.api.getProxys(pageNum, pageSize)
}
