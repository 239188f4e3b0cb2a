/*
 * Fetches the user's permission data by running UserPermissionFetcher inside
 * RequestHelper.request, which hands it the service to call.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.UserPermissionResponse

class UserPermissionRequest {
    suspend operator fun invoke(): BaseResponseV2<UserPermissionResponse> {
        return RequestHelper.request { service -> UserPermissionFetcher()(service) }
    }
}
