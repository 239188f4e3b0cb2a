/*
 * Builds a finish-upload request from the server path, optional file id and local path, and sends
 * it through the cloud phone service, suspending until the server's response comes back.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.FinishUploadRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileResponse

/**
 * 通知服务端文件上传完成
 */
suspend fun finishCloudFileUpload(
    filePath: String,
    fileId: Long?,
    localPath: String
): UpdateCloudFileResponse {
    val uploadTask = FinishUploadRequest().apply {
        this.filePath = filePath
        this.fileId = fileId
        this.localPath = localPath
    }

    return ServiceManager.getCloudPhoneService().finishCloudFileUpdate(uploadTask)
}
