/*
 * Sends the selected devices and apps in a SwitchRoot request to getListSwitchRoot and returns
 * that response unchanged.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SwitchRoot

internal suspend fun switchRootBatch(api: CloudService, activity: BatchActionActivity): BaseResponseV2<Unit> {
    val padCodes = activity.selectedDevices()?.mapNotNull { it.padCode }
    val packageNames = activity.selectedApps()?.mapNotNull { it.packageName }

    // Every request built here passes the constant 1 as the third argument.
    val switchRoot = SwitchRoot(padCodes, packageNames, 1)
    return api.getListSwitchRoot(switchRoot)
}
