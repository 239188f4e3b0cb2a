/*
 * Sends the activity's selected devices and apps as one restart request and returns the server's
 * response unchanged.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq

internal suspend fun restartBatchApps(api: CloudService, activity: BatchActionActivity): BaseResponseV2<Unit> {
    val padCodes = activity.selectedDevices()?.mapNotNull { it.padCode }
    // Apps with a null packageName are skipped, so the list can be shorter than the selection.
    val packageNames = activity.selectedApps()?.mapNotNull { it.packageName }
    return api.restartApp(BatchAppsReq(padCodes, packageNames))
}
