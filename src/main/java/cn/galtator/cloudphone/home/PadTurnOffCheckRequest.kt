/*
 * Exposes the service's batch turn-off check as a suspend extension that passes the request
 * straight through.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchPadTurnOffCheckResponse

suspend fun CloudService.requestPadTurnOffCheck(request: BaseCVMOperRequest): BaseResponseV2<BatchPadTurnOffCheckResponse> {
    return batchCheckPadTurnOff(request)
}
