package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StaticIpOrderItemRecords

/**
 * Loads one page of static-IP order records.
 *
 * The page number comes in through the constructor — the caller supplies it
 * per request. The result is the raw response envelope.
 */
internal class OrderRecordsLoader(private val page: Int) {

    /**
     * Builds a fresh fetcher per load and returns the envelope without checking isOk, so callers
     * must.
     */
    suspend fun load(): BaseResponseV2<StaticIpOrderItemRecords> =
        request { OrderRecordsFetcher(page).fetch(this) }
}
