/*
 * Calls getShareUuid with the current device's cloud VM equipment id and pad code, either possibly
 * null.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.DeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal suspend fun DeviceApi.fetchShareUuid(): BaseResponseV2<Unit> =
    getShareUuid(
        DeviceInfo.current?.cloudVm?.equipmentId,
        DeviceInfo.current?.cloudVm?.padCode,
    )
