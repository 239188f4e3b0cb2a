/*
 * Builds padCode and packageName lists from the activity's current selection, wraps them in a
 * BatchUnInstallReq and returns the result of uninstallApps.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq

suspend fun CloudService.uninstallBatchApps(
    activity: BatchActionActivity
): BaseResponseV2<Unit> {
    // Selected items without a padCode or packageName are skipped.
    val req = BatchAppsReq(activity.selectedDevices()?.mapNotNull { it.padCode }, activity.selectedApps()?.mapNotNull { it.packageName })
    return this.uninstallApps(BatchUnInstallReq(req.apkPackageList, req.padCodeList))
}
