package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudPhoneService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq

/**
 * If nothing is selected, the safe calls put null lists into the request, not empty ones.
 */
internal suspend fun restartBatchApps(api: CloudPhoneService, activity: BatchActionActivity): BaseResponseV2<Unit> {
    val padCodes = selectedCloudVms(activity)?.map { it.padCode }
    val packageNames = selectedApps(activity)?.map { it.packageName }
    return api.restartApp(BatchAppsReq(padCodes, packageNames))
}
