package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest

/**
 * Goes through safeRequest, not requestSafely; the response body carries no data, only Unit.
 */
suspend fun updateSuccess(request: UpdateSystemDistRequest): BaseResponseV2<Unit> =
    safeRequest {
        updatePcVersionSize(request)
    }
