/*
 * Requests a page of order records through the request wrapper, building the same query as
 * loadPageDetails.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun refreshPageDetails(page: Int): BaseResponseV2<CloudMachineOrderItemRecords> {
    return request {
            // Uses the same fixed 20 as loadPageDetails, so both issue an identical query for a
            // given page.
            selectOrderList(TransactionRequest(page, 20))
        }
}
