/*
 * Sends the install request for the selected app and paths, then runs the success or failure
 * handler on the main thread depending on the response.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudRequest
import cn.galtator.cloudphone.service.vo.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun performInstallToCvm(
    selectedApp: AppItem,
    selectedPaths: List<String>,
    activity: CloudSpaceActivity
) {
    // The block's receiver is handed on as the API that sends the request.
    val response = CloudRequest.launch(false) {
        installToCvmRequest(
            api = this,
            selectedApp = selectedApp,
            selectedPaths = selectedPaths
        )
    }
    // Both branches switch to Dispatchers.Main because the handlers show toasts and act on the
    // activity.
    if (response.isOk) {
        withContext(Dispatchers.Main) {
            installToCvmSuccess(activity)
        }
    } else {
        withContext(Dispatchers.Main) {
            installToCvmFailure(activity)
        }
    }
}
