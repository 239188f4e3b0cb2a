/*
 * Fetches cloud machine order records for a TransactionRequest by running the service call inside
 * requestSafely, and returns its BaseResponseV2 wrapper to coroutine callers.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

/**
 * 响应数据
 */
internal suspend fun searchCloudMachineOrdersResponse(request: TransactionRequest): BaseResponseV2<CloudMachineOrderItemRecords> {
    return requestSafely {
        searchCloudMachineOrdersResponse(request)
    }
}
