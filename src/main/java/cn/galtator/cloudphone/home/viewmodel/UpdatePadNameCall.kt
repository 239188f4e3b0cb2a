/*
 * Its suspend invoke operator sends the stored UpdatePadNameRequest through
 * ServiceManager.service.updateUserEquipment and returns the BaseResponse, so callers run it like
 * a function.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest

/**
 * 更新云机名称请求
 *
 */
class UpdatePadNameCall(
    private val request: UpdatePadNameRequest,
) {
    suspend operator fun invoke(): BaseResponse = ServiceManager.service.updateUserEquipment(request)
}
