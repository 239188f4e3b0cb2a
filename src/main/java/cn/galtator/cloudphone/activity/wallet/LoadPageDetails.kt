/*
 * Loads one page of order records by passing the page number to the order list query.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun loadPageDetails(page: Int): BaseResponseV2<CloudMachineOrderItemRecords> {
    return request {
            // The second argument is fixed at 20 for every page.
            selectOrderList(TransactionRequest(page, 20))
        }
}
