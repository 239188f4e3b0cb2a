/*
 * Requests file info for an id and path and handles the reply on the main thread. That step clears
 * loading, shows any server message and, on success, reloads the folder list. A failed request
 * only toasts the error and hides loading.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadFolderItem(
    activity: CloudSpaceFolderActivity,
    id: Long,
    path: String
) {
    val resp = ApiCall.execute {
        callRemote { fetchFileInfo(id = id, path = path) }
        onFailed { ToastUtils.showShort(it.toString()) }
    } ?: run {
        activity.hideLoading()
        return
    }

    // Hiding loading and reloading touch the activity, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
        handleFileInfoResponse(activity, resp)
    }
}

private suspend fun fetchFileInfo(id: Long, path: String) =
    ServiceFactory.cloudService().getFileInfo(CloudFileInfoRequest(id = id, path = path))

private suspend fun CoroutineScope.handleFileInfoResponse(
    activity: CloudSpaceFolderActivity,
    response: BaseResponse
) {
    activity.hideLoading()
    if (!response.msg.isNullOrBlank()) {
        armdevice_b(response.msg)
    }
    if (response.isOk()) {
        // The reload uses the activity's own directory id, so the list shown is refreshed in
        // place.
        activity.fetchFolderFileList(CloudSpaceFolderActivity.getDirectoryId(activity).toString())
    }
}
