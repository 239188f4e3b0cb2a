/*
 * Reports a device status to HomeViewModel observers as an error carrying code 1080.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.EQUIPMENT_ERROR
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.LOADING_STATE
import cn.galtator.cloudphone.service.DeviceStatusFlow

suspend fun HomeViewModel.batchBackupStatus(status: DeviceStatusFlow.Status) {
    // Loading ends before the error event, so observers receive the two values in this order.
    messageLiveData.value = LOADING_STATE(false, true)
    messageLiveData.value = EQUIPMENT_ERROR(status.toString(), 1080)
}
