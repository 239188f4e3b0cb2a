/*
 * Sends a batch backup request from HomeViewModel through the shared ServiceManager.service
 * instance and returns its response as is.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse

suspend fun HomeViewModel.batchBackupCall(request: BaseCVMOperRequest): BaseResponse {
    return ServiceManager.service.batchBackup(request)
}
