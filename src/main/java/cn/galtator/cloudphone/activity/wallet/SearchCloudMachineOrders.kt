/*
 * Adds a CloudService extension that forwards a caller-built TransactionRequest to the order list
 * query.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun CloudService.searchCloudMachineOrders(request: TransactionRequest): BaseResponseV2<CloudMachineOrderItemRecords> {
    // Unlike the other loaders, this calls the service directly without the request wrapper.
    return selectOrderList(request)
}
