/*
 * Submits a batch recovery task request through the shared service and hands back the response
 * without checking its status.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.RecoveryRequest

internal suspend fun CloudDateFragment.batchAddRecovery(request: RecoveryRequest): BaseResponse {
    return ServiceHolder.service().batchAddRecoveryTask(request)
}
