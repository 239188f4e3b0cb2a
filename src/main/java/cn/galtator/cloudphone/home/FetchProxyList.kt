/*
 * Fetches one page of mobile proxies; page is sent as pageNum and pageNum as pageSize.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyData

suspend fun fetchProxyList(page: Int, pageNum: Int): BaseResponseV2<DynamicProxyData> {
    return ServiceHolder.api.listMobileProxy(pageNum = page, pageSize = pageNum)
}
