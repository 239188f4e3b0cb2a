/*
 * Starts a batch of equipment through safeRequest and, on failure, resets each device's progress
 * and turns the server code into one HomeEvent.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.EQUIPMENT_ERROR
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.EQUIPMENT_MESSAGE
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.EQUIPMENT_PROGRESS
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.LOADING_STATE
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.HomeEvent.OPERATOR_TO_REFRESH_PAGE_TIP_MIGRATING
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BootRequest

suspend fun HomeViewModel.batchBoot(request: BootRequest) {
    // A null id list skips this marking and also the later progress reset.
    request.equipmentIdList?.forEach { updateDeviceStatus(it, 99) }

    val callServer = safeRequest { batchBootResponse(request) }
    // On success only the loading state is cleared, and no event is posted here.
    if (callServer.isOk) {
        setLoadingState(false)
    } else {
        request.equipmentIdList?.forEach { equipmentId ->
            messageLiveData.value = EQUIPMENT_PROGRESS(equipmentId, 100)
        }
        messageLiveData.value = LOADING_STATE(false, true)
        when (callServer.code) {
            // Codes 1015 and 1019 are reported with their own code, and unmatched codes become
            // 10012.
            1015,
            1019 -> messageLiveData.value = EQUIPMENT_ERROR("", callServer.code)

            1017 -> {
                // A null id list becomes empty, and a missing data or migrateFlag counts as false.
                val ids = request.equipmentIdList ?: arrayListOf()
                val data = callServer.data
                messageLiveData.value = OPERATOR_TO_REFRESH_PAGE_TIP_MIGRATING(ids, data?.migrateFlag ?: false)
            }

            2016 -> messageLiveData.value = EQUIPMENT_MESSAGE(callServer.msg)
            else -> messageLiveData.value = EQUIPMENT_ERROR("", 10012)
        }
    }
}
