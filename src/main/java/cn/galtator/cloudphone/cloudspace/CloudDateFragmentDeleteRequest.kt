/*
 * Sends a backup delete request through the shared service; deleteBackUpTask runs it inside
 * ApiCall.execute, which handles failures.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.DeleteBackUpRequest

internal suspend fun CloudDateFragment.deleteBackUp(request: DeleteBackUpRequest): BaseResponse {
    return ServiceHolder.service().deleteEquipmentBackFile(request)
}
