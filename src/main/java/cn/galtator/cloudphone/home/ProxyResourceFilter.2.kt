/*
 * Downloads the whole proxy list page by page and wraps it in a ProxyResourceCatalog.
 * fetchProxyResourcePage makes one request and turns a failed or non-ok reply into an IOException.
 * loadProxyResourceCatalog calls that function, or an injected fetcher, on the IO dispatcher and
 * removes duplicate records by proxyId. It stops at the reported page count or at a short page,
 * and any inconsistent paging fails the whole load instead of returning a partial list.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.Record

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun fetchProxyResourcePage(
    page: Int,
    pageSize: Int,
): ProxyListResponse {
    var failure: String? = null
    val response = vmosHttpRequest {
        request {
            ApiClient.instance.service().queryProxyList(
                ProxyListReq(page, "", size = pageSize)
            ) ?: throw IOException()
        }
        // The request error message takes precedence over the server's msg when the exception is
        // thrown below.
        onFailure { failure = it.message }
    }
    return response?.takeIf { it.isOk() }?.data ?: throw IOException(failure ?: response?.msg)
}

suspend fun loadProxyResourceCatalog(
    fetchPage: suspend (Int, Int) -> ProxyListResponse = ::fetchProxyResourcePage,
): ProxyResourceCatalog = withContext(Dispatchers.IO) {
    val records = linkedMapOf<Int, Record>()
    var page = 1
    val pageSize = 10
    var expectedCount = 0
    var pageLimit = 0

    do {
        ensureActive()
        val data = fetchPage(page, pageSize)
        val pageRecords = (data.records ?: emptyList()).filterNotNull()
        // A reply for a different page than the one requested means paging is not being honoured.
        if (data.current > 0 && data.current != page) throw IOException()
        if (page == 1) {
            expectedCount = data.total
            pageLimit = data.pages
        }
        if (pageRecords.isEmpty() && page < pageLimit) throw IOException()
        val beforeSize = records.size
        pageRecords.forEach { records[it.proxyId] = it }
        // A non-empty page that adds no new proxyId is repeated data, and failing here prevents an
        // endless loop.
        if (pageRecords.isNotEmpty() && beforeSize == records.size) throw IOException()
        // Without a reported page count, keep going only while pages come back full and the total is not reached
        val shouldContinue = pageRecords.isNotEmpty() &&
            when {
                pageLimit > 0 -> page < pageLimit
                // For example, with no page count and a total of 25, a full first page of 10
                // leaves 10 < 25, so loading continues.
                pageRecords.size >= pageSize -> expectedCount <= 0 || records.size < expectedCount
                else -> false
            }
        if (!shouldContinue) break
        if (page == Int.MAX_VALUE) throw IOException()
        page += 1
    } while (true)

    // Fewer unique records than the total reported on page 1 counts as an incomplete download.
    if (expectedCount > records.size) throw IOException()
    ProxyResourceCatalog(records.values.toList())
}
