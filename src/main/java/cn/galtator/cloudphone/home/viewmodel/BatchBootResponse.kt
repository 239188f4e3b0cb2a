/*
 * Forwards a boot request to newBatchStartEquipment; batchBoot calls it inside safeRequest and
 * branches on its code and data.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BootRequest
import unnamed.BatchStartEquipmentResponse

suspend fun CloudService.batchBootResponse(request: BootRequest): BaseResponseV2<BatchStartEquipmentResponse> {
    return newBatchStartEquipment(request)
}
