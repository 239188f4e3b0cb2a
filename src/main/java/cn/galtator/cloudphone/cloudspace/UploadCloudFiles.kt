/*
 * Uploads the given cloud files into the current directory under names built by the activity, then
 * shows the result on the main thread; with no response it only reloads the cloud space.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudFileRepository
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadCloudFiles(
    filteredFileItems: List<CloudFileEntity>,
    activity: CloudSpaceActivity,
    currentDirectory: String,
    fragment: UploadListFragment
) {
    // Each file's list index and name, with a null name turned into an empty string, go to
    // buildUniqueFileName along with the directory.
    val requests = filteredFileItems.mapIndexed { idx, p ->
        CloudFileInfoRequest(
            p.fileId,
            activity.buildUniqueFileName(currentDirectory, idx, p.fileName.orEmpty())
        )
    }
    // A null result from launch returns early after reloading, so no result is shown.
    val response = CloudFileRepository.launch {
        request {
            uploadFilesRequest(requests)
        }
        // Every event raised during the upload is shown as a toast.
        onEvent {
            showUploadResponse(it)
        }
    } ?: return activity.reloadCloudSpace()

    withContext(Dispatchers.Main) {
        showUploadResult(activity, response, fragment)
    }
}
