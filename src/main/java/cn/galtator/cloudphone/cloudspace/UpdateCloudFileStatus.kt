/*
 * Builds an UpdateCloudFileRequest from an upload task's path and file id, then sends it to the
 * cloud service and returns the reply.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdateCloudFileRequest
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun updateCloudFileStatus(
    item: MultiItemEntity,
): BaseResponse {
    // The cast throws ClassCastException if the item is not a FileUploadTask.
    val task = item as FileUploadTask
    val request = UpdateCloudFileRequest()
    request.filePath = task.filePath
    request.status = 0
    request.fileId = task.fileId
    return CloudApi.getService().updateCloudFile(request)
}
