/*
 * Loads batch capabilities for the given pad codes and, when the response is ok, passes its common
 * app list to the batch activity.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.AppService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadBatchInitData(padCodes: List<String>, batchActionActivity: BatchActionActivity) {
    val result = AppService.fetch(false) { batchServices(padCodes) }
    if (result.isOk()) {
        // batchUpdate changes the activity's view model and views, so it runs on the main
        // dispatcher; a failed response changes nothing.
        withContext(Dispatchers.Main) {
            batchUpdate(result, batchActionActivity)
        }
    }
}

private fun batchUpdate(result: BaseResponseV2<BatchCapabilities.Response>, batchActionActivity: BatchActionActivity) {
    val data: BatchCapabilities.Response = result.data
    batchActionActivity.viewModel.batchAppsList = data.appsListCommon
    batchActionActivity.initAppCommon()
}
