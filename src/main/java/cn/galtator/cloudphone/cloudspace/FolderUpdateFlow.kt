/*
 * Sends a folder rename through RequestHelper.request, where a null response only dismisses
 * loading and any other response is passed to handleFolderUpdate on the main dispatcher.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UploadListFragment.runFolderUpdate(directoryId: Long, name: String) {
    // The request block runs with the service as its receiver.
    val response = RequestHelper.request(false) {
        folderUpdateCall(directoryId, name)
    }
    if (response == null) {
        dismissLoading()
        return
    }
    withContext(Dispatchers.Main) { handleFolderUpdate(response) }
}
