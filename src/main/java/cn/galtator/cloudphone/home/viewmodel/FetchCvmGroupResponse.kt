/*
 * Requests the user pad list from the shared service using fixed arguments.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.UserPadListResponse

internal suspend fun fetchCvmGroupResponse(): UserPadListResponse =
    ServiceManager.service.getUserPadList("-1", true, null, null)
