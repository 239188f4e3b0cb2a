/*
 * Loads any given page of pre-sale order records through the shared request helper, with the same
 * fixed 20 as loadFirstPreSaleOrderRecords.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun loadPageDetailsResponse(
    page: Int
): BaseResponseV2<PreSaleOrderItemRecords> {
    return request {
        selectProBuyList(TransactionRequest(page, 20))
    }
}
