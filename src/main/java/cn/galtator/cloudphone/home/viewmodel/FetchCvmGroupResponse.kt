package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.UserPadListResponse

/**
 * Always sends groupId "-1" and true; nothing here varies per call.
 */
private suspend fun fetchCvmGroupResponse(): UserPadListResponse =
    ApiClient.getService().getUserPadList(groupId = "-1", true)
