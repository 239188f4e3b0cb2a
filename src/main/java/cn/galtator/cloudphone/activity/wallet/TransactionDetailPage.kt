/*
 * Requests one page of account balance details by building a TransactionRequest from the page
 * number and a fixed page size.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TransactionDetailItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

internal suspend fun CloudService.transactionDetailPage(page: Int): BaseResponseV2<TransactionDetailItemRecords> {
    // Callers choose only the page; the page size stays fixed at 20 rows.
    return selectAccountBalanceDetailList(
        TransactionRequest(
            page = page,
            rows = 20,
        )
    )
}
