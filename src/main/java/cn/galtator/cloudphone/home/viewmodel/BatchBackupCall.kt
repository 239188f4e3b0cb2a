package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse

/**
 * Always goes through ServiceFactory.service and returns the response without checking it.
 */
suspend fun HomeViewModel.batchBackupCall(request: BaseCVMOperRequest): BaseResponse {
    return ServiceFactory.service.batchBackup(request)
}
