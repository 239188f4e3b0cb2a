/*
 * Wraps one task's MD5, size, name, type, path and folder into a FileCheckRequest and returns the
 * FileListResponse from the V2 service's checkFileUpload.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.util.bean.FileCheckRequest

internal suspend fun fetchFileUploadCheck(task: FileUploadTask): FileListResponse {
    val fileInfo = FileCheckRequest.FileItem(
        fileMd5 = task.fileMd5,
        size = task.fileSize,
        taskName = task.taskName,
        fileType = task.fileType.value,
        uploadPath = task.filePath,
        folderId = task.folderId?.toInt()
    )
    // The request takes a list, but only this task's single item is sent.
    val request = FileCheckRequest(arrayListOf(fileInfo))
    val service = ServiceManager.getCloudPhoneV2()
    return service.checkFileUpload(request)
}
