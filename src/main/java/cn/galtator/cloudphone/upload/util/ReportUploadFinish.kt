/*
 * Builds a finish-upload request from the file path, id and local path, sends it through the pad
 * service's finishCloudFileUpdate call and returns that response.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.FinishUploadRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileResponse

suspend fun reportUploadFinish(
    filePath: String?,
    fileId: Long?,
    localPath: String?
): UpdateCloudFileResponse = ServiceFactory.padService().finishCloudFileUpdate(
    FinishUploadRequest().apply {
        // Null arguments are copied into the request unchecked.
        this.filePath = filePath
        this.fileId = fileId
        this.localPath = localPath
    })
