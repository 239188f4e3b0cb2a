/*
 * Sends a folder delete through RequestHelper.request and passes any response to
 * handleDeleteResult on the main dispatcher.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UploadListFragment.runFolderDelete(entity: CloudFileFolderEntity) {
    // The request block runs with the service as its receiver.
    val response = RequestHelper.request(false) {
        deleteFolderCall(entity)
    }
    // A null response gets no result handling, only the loading dismissal.
    if (response == null) {
        dismissLoading()
        return
    }
    withContext(Dispatchers.Main) { handleDeleteResult(this, response) }
}
