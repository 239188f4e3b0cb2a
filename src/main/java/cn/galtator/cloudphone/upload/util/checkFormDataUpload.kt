/*
 * Queries the server through fetchFileUploadCheck, wrapped by vmosHttpRequest, and branches on the
 * HttpResult it yields. A server error sets the task's status to 20010 and is rethrown as
 * HttpResultException. A success holding a stored file with the task's MD5 attaches that file to
 * the task and flags the task as existing. Other failures fall through silently.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.HttpResult
import cn.galtator.cloudphone.service.HttpResultException
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/** Asks the server whether a file with the task's MD5 is already stored and marks the task if so. */
internal suspend fun checkFormDataUpload(task: FileUploadTask) {
    val fileListResultI = vmosHttpRequest { fetchFileUploadCheck(task) }
    when (fileListResultI) {
        is HttpResult.Failure.ServerError -> {
            task.status = 20010
            throw HttpResultException(fileListResultI)
        }

        is HttpResult.Success -> {
            val response = fileListResultI.data as FileListResponse?
            val uploadedFileList = response?.data
            // A null body or list leaves uploadedFile null, which is handled the same as no MD5
            // match.
            val uploadedFile = uploadedFileList?.firstOrNull {
                it.fileMd5 == task.fileMd5
            }
            if (uploadedFile != null) {
                task.cloudFile = uploadedFile
                task.isExist = true
                task.status = 10010
                ToastUtils.showShort(R.string.file_already_uploaded)
            }
        }

        else -> Unit
    }
}
