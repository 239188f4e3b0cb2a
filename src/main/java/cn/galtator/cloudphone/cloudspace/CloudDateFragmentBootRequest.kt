/*
 * Sends a batch start request through the shared service and returns the wrapped response as is,
 * without checking or unwrapping it.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BootRequest
import unnamed.BatchStartEquipmentResponse

internal suspend fun CloudDateFragment.cloudDateFragmentBootRequest(request: BootRequest): BaseResponseV2<BatchStartEquipmentResponse> {
    return ServiceHolder.service().newBatchStartEquipment(request)
}
