/*
 * Asks the given API service for the user's team info, sending a default-constructed auto-renewal
 * request, and returns the wrapped permission response unchanged.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.UserPermissionResponse

class UserPermissionFetcher {
    suspend operator fun invoke(service: ApiService): BaseResponseV2<UserPermissionResponse> {
        return service.userTeamInfo(AutoRenewalRequest())
    }
}
