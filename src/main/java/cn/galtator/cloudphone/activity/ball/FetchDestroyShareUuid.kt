/*
 * Calls getDestroyShareUuid with the equipment id of BallElf's current VM, or null if none.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.DeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal suspend fun DeviceApi.fetchDestroyShareUuid(): BaseResponseV2<Unit>? =
    getDestroyShareUuid(BallElf.current()?.currentVm?.equipmentId)
