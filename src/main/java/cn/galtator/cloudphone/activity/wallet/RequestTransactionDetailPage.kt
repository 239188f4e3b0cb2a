/*
 * Fetches one page of transaction details by running transactionDetailPage inside request, whose
 * block gets the CloudService as its receiver.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TransactionDetailItemRecords

internal suspend fun requestTransactionDetailPage(
    page: Int,
): BaseResponseV2<TransactionDetailItemRecords> {
    return request {
        transactionDetailPage(page)
    }
}
