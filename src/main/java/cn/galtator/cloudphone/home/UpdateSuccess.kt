package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest

/**
 * Sends the new size and density of the pads without a toast (the callers show the outcome); the response body
 * carries no data, only Unit.
 */
suspend fun updateSuccess(request: UpdateSystemDistRequest): BaseResponseV2<Unit> =
    requestSafely(false) {
        updatePcVersionSize(request)
    }
