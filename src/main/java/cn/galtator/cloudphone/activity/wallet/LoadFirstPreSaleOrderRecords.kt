/*
 * Loads page 1 of pre-sale order records by calling selectProBuyList on the receiving
 * CloudService, without the request wrapper.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun CloudService.loadFirstPreSaleOrderRecords(): BaseResponseV2<PreSaleOrderItemRecords> {
    return selectProBuyList(TransactionRequest(1, 20))
}
