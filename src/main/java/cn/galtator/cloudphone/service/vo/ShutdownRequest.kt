package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse

/**
 * Sends the shutdown request to the server.
 */
private suspend fun shutdownRequest(request: BaseCVMOperRequest): BaseResponse =
    ApiManager.api().shutdownCloudVm(request)
