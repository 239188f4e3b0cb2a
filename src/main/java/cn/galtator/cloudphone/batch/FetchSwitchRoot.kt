/*
 * Sends the activity's selected devices and apps to getListSwitchRoot as a SwitchRoot request and
 * returns the service's response.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SwitchRoot

suspend fun CloudService.fetchSwitchRoot(activity: BatchActionActivity): BaseResponseV2<Unit> {
    // Null padCode or packageName entries are dropped, and a null selection is passed on as null.
    val req = SwitchRoot(activity.selectedDevices()?.mapNotNull { it.padCode }, activity.selectedApps()?.mapNotNull { it.packageName }, 0)
    return this.getListSwitchRoot(req)
}
