/*
 * Re-registers an uploaded file with the cloud, and on success reloads the folder screen and
 * upload list, then stores the returned file details on the task and saves it.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import cn.galtator.cloudphone.upload.util.FileUploadUtil

private suspend fun updateUploadedFile(
    task: FileUploadTask,
    activity: CloudSpaceFolderActivity
) {
    val file = FileUploadUtil.updateCloudFile(
        task.userFile,
        task.fileId,
        task.filePath
    )
    // A null or non-ok result does nothing, so the task is left unsaved.
    if (file != null) {
        if (file.isOk()) {
            CloudSpaceFolderActivity.fetchFolderFileList(
                activity,
                CloudSpaceFolderActivity.getDirectoryId(activity).toString()
            )
            UploadViewModel.refresh()
            task.cloudFile = CloudFileEntity().apply {
                downloadUrl = file.data?.downloadUrl
                // The !! throws if data or its file type is missing, and it lets the next line
                // read data without a safe call.
                setFileType(file.data?.fileType!!)
                fileName = file.data.fileName
                // The fileId is copied only when the task has one; otherwise the entity keeps its
                // default.
                if (task.fileId != null) {
                    fileId = task.fileId!!
                }
            }
            FileUploadUtil.saveUploadTask(task)
        }
    }
}
