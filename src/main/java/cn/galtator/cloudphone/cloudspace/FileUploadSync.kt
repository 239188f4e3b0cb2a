/*
 * Reports a finished upload task to the server through UploadRepository.updateCloudFile; a null or
 * non-ok reply ends the call with no change. On an ok reply it reloads the fragment's history and
 * the upload view model, then stores the returned file details on the task and marks it uploaded.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.UpdateCloudFileResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import cn.galtator.cloudphone.upload.util.UploadRepository

class FileUploadSync(
    private val task: FileUploadTask,
    private val fragment: UploadListFragment,
) {
    suspend operator fun invoke() {
        val response: UpdateCloudFileResponse = UploadRepository.updateCloudFile(
            task.userFile,
            task.fileId,
            task.filePath,
        ) ?: return

        if (!response.isOk) return

        fragment.reloadHistory(false)
        UploadViewModel.refresh()

        val entity = CloudFileEntity()
        entity.downloadUrl = response.data?.downloadUrl
        entity.fileType = response.data?.fileType!!
        entity.fileName = response.data.fileName
        // The fileId is copied only when the task has one; otherwise the entity keeps its default.
        task.fileId?.let { entity.fileId = it }
        task.cloudFile = entity
        UploadRepository.markUploaded(task)
    }
}
