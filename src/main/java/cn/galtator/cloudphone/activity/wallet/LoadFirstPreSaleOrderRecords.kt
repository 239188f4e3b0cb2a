package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

/**
 * Page 1 with the same 20 as loadPageDetailsResponse; change both together.
 */
suspend fun ApiService.loadFirstPreSaleOrderRecords(): BaseResponseV2<PreSaleOrderItemRecords> {
    return loadPreSaleOrderRecords(TransactionRequest(1, 20))
}
