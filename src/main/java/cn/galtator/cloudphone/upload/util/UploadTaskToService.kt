/*
 * Sends one task to the server. It marks the task pending, computes the file's MD5, and asks the
 * server whether the file already exists. Then it either uploads the file in full or finishes an
 * instant upload from the existing copy and refreshes the upload list.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import com.tencent.mars.xlog.Log
import com.britenia.ability.utils.FileMd5Utils
import java.io.File

/**
 * 文件上传到服务端处理
 */
suspend fun uploadTaskToService(fileUploadTask: FileUploadTask) {
    //正在上传...
    fileUploadTask.status = FileUploadTask.UPLOAD_STATUS_PENDING
    // The MD5 is computed before checkContainerFile is called with the task; a null filePath
    // passes a null File.
    fileUploadTask.fileMD5 = FileMd5Utils.getFileMd5(fileUploadTask.filePath?.let {
        File(
            it
        )
    })
    val isContainerFile = FileUploadManage.checkContainerFile(fileUploadTask)
    Log.i("FileUploadManage", "isContainerFile " + isContainerFile.status)
    //秒传文件
    if (isContainerFile.status != FileUploadTask.UPLOAD_STATUS_SUCCESS) {
        // Any status other than success leads to a full upload.
        FileUploadManage.uploadToServer(fileUploadTask)
    } else {
        // 秒传文件
        FileUploadManage.uploadContainerFile(isContainerFile)
        // Progress and the exists flag are set on the task returned by the check; postValue allows
        // this off the main thread.
        isContainerFile.uiProgress.postValue(100)
        isContainerFile.isExist = true
        UploadViewModel.refresh()
    }
}
