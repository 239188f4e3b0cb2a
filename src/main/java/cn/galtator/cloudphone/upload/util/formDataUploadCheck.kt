/*
 * Asks the cloud service whether the task's file already exists before a form-data upload, sending
 * one item built from the task's MD5, size, name, type, path and folder. On success, a returned
 * entry with a matching MD5 is stored on the task, which is marked as existing with status 10010,
 * and a toast is shown. A Fail result sets status 20010 and throws ServiceException. A result
 * matching neither branch leaves the task unchanged.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceException
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.ServiceResult
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.util.bean.FileCheckRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

suspend fun formDataUploadCheck(task: FileUploadTask) {
    when (val request = vmosHttpRequest {
        val item = FileCheckRequest.FileItem(
            fileMd5 = task.fileMd5,
            fileSize = task.fileSize,
            fileName = task.taskName,
            type = task.fileType.value,
            path = task.filePath,
            groupId = task.folderId?.toInt(),
        )
        val requst = FileCheckRequest(arrayListOf(item))
        ServiceProvider.instance.cloudService().checkUploadFiles(requst)
    }) {
        is ServiceResult.Success<*> -> {
            // Only an entry whose MD5 equals the task's counts, so a null response or an empty
            // list leaves the upload to go ahead.
            var cloudFile =
                (request.data() as FileListResponse?)?.data?.firstOrNull { it.fileMd5 == task.fileMd5 }
            if (cloudFile != null) {
                task.cloudFile = cloudFile
                task.exist = true
                task.status = 10010
                ToastUtils.showShort(R.string.file_already_exists)
            }
        }

        is ServiceResult.Error.Fail -> {
            task.status = 20010
            throw ServiceException(request);
        }
    }
}
