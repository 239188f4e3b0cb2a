/*
 * When invoked, sends the stored group operation request to the API service's operateUserPadGroup
 * endpoint and suspends until the BaseResponse comes back.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.OperateGroupRequest

class OperateGroupCall(
    private val request: OperateGroupRequest,
) {
    suspend operator fun invoke(): BaseResponse {
        return ServiceFactory.apiService().operateUserPadGroup(request)
    }
}
