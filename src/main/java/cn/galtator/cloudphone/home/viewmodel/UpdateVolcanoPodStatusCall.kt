/*
 * Its suspend invoke operator sends the stored UpdateVmStatusRequest through
 * ServiceManager.service.updateVolcanoPodStatus and returns the server's BaseResponse.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdateVmStatusRequest

/**
 * 更新火山云机Pod状态请求
 *
 */
class UpdateVolcanoPodStatusCall(
    private val request: UpdateVmStatusRequest,
) {
    suspend operator fun invoke(): BaseResponse = ServiceManager.service.updateVolcanoPodStatus(request)
}
