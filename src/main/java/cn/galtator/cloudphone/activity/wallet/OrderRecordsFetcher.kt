package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.TransactionRequest

/**
 * Wire step: requests the static-IP order records for the given page.
 *
 * Only the page and a page size of 20 are set; every other request field
 * keeps its default.
 */
internal class OrderRecordsFetcher(private val page: Int) {

    /**
     * The page size is fixed at 20; the page number is passed through unchanged.
     */
    suspend fun fetch(apiService: CloudService) =
        apiService.selectProxyOrderList(TransactionRequest(page, 20))
}
