package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudPhoneService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SwitchRoot

internal suspend fun switchRootBatch(api: CloudPhoneService, activity: BatchActionActivity): BaseResponseV2<Unit> {
    val padCodes = selectedCloudVms(activity)?.map { it.padCode }
    val packageNames = selectedApps(activity)?.map { it.packageName }

    // The third argument is always 1 here, and either list may be null.
    val switchRoot = SwitchRoot(padCodes, packageNames, 1)
    return api.getListSwitchRoot(switchRoot)
}
