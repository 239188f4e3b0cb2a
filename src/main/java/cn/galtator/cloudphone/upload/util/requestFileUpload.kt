/*
 * Builds an upload-init request from the task, the current user and the app info, sends it to the
 * cloud service and returns the resulting create-slice response.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.AppInfoBean
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.util.bean.CreateSliceResponse
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import com.blankj.utilcode.util.armdevice_ak
import com.galtator.user.UserManager

suspend fun requestFileUpload(
    task: FileUploadTask,
    fileSize: Long,
    fileMd5: String,
    appInfo: AppInfoBean
): CreateSliceResponse {
    // This is null when no user info is stored, and the request then carries a null user id.
    val userId = UserManager.getUserInfo()?.userId
    // The task name fills both name and alias, and the same MD5 fills apkMD5 and fileMd5; fileType
    // is fixed at 2.
    val requst = FileUploadRequest(
        fileName = task.taskName,
        alias = task.taskName,
        userId = userId,
        fileType = 2,
        fileSize = fileSize,
        type = task.taskType.value,
        apkMD5 = fileMd5,
        fileMd5 = fileMd5,
        // the app info is sent serialized as JSON
        appInfo = armdevice_ak.armdevice_w(appInfo),
        groupId = task.folderId?.toInt()
    )
    return ServiceProvider.instance.cloudService().initFileUpload(requst)
}
