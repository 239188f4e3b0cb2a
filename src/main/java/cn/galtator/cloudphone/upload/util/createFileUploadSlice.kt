/*
 * Builds a FileUploadRequest from the task, the current user's id and the caller's size and MD5.
 * It sends the request through the V2 cloud-phone service and returns the CreateSliceResponse.
 * Nothing is caught here, so errors from initFileUpload reach the caller.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.AppInfoBean
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.util.bean.CreateSliceResponse
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import com.blankj.utilcode.util.armdevice_ak
import com.galtator.user.UserManager

/** Registers the upload with the server and returns the slice information for it. */
internal suspend fun createFileUploadSlice(
    task: FileUploadTask,
    fileSizeBytes: Long,
    md5: String,
    file: AppInfoBean,
): CreateSliceResponse {
    // taskName fills both leading fields and md5 fills both md5 and mp5. Missing user info or
    // folderId sends null.
    val request = FileUploadRequest(
        task.taskName,
        task.taskName,
        UserManager.getUserInfo()?.userId,
        status = 2,
        size = fileSizeBytes,
        type = task.taskType.value,
        md5 = md5,
        mp5 = md5,
        url = armdevice_ak.armdevice_w(file),
        folderId = task.folderId?.toInt(),
    )
    val service = ServiceManager.getCloudPhoneV2()
    return service.initFileUpload(request)
}
