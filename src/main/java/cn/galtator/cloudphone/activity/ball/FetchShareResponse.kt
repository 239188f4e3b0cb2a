/*
 * Suspends while PadService looks up share data for the current cloud VM's equipmentId.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.PadService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetSharResp

suspend fun fetchShareResponse(service: PadService): BaseResponseV2<GetSharResp> {
    // Null when there is no current pad or VM, and passed on unchanged.
    val equipmentId = PadInfo.current()?.cloudVm()?.equipmentId
    return service.getShareByEquipmentId(equipmentId)
}
