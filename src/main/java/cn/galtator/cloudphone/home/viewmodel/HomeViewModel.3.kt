package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.useCloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DeleteUserEquipmentNewReq
import cn.galtator.cloudphone.service.vo.PadTaskRequestV1
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.google.gson.JsonElement
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel {

    private suspend fun runBatchBootV1(req: TimingPadOnOrOffReq) {
        safeRequest { it.timingPadOn(req) }.let { resp ->
            withContext(Dispatchers.Main) {
                handleBatchBootResult(resp)
            }
        }
    }

    private suspend fun deleteCloudVms(service: CloudService, vms: List<CloudVM>): BaseResponseV2<Unit> {
        val ids = vms.map { it.equipmentId }
        return service.deleteUserEquipmentNew(DeleteUserEquipmentNewReq(equipmentIds = ids))
    }

    private suspend fun deleteCloudVmV1(service: CloudService, req: TimingPadOnOrOffReq): BaseResponseV2<String> {
        return service.timingPadDel(req)
    }

    private suspend fun rebootPads(service: CloudService, isRestart: Boolean, padCodes: List<String>): BaseResponseV2<JsonElement> {
        return service.rebootPad(PadTaskRequestV1(isRestart = isRestart, padCodes = padCodes))
    }

    private suspend fun batchReboot(vms: List<CloudVM>, vm: HomeViewModel, restart: Boolean) {
        // A VM with a null padCode throws here, so no reboot request is sent for any of them.
        val padCodes = vms.map { it.padCode!! }
        // With no pad codes the request is skipped, but the state update and refresh below still
        // run.
        if (padCodes.isNotEmpty()) useCloudService { rebootPads(it, restart, padCodes) }
        // State and refresh go to the passed vm, not to this instance.
        vm.actionState.value = ActionState.Update(false, true)
        vm.refreshCloudVms(true)
    }
}
