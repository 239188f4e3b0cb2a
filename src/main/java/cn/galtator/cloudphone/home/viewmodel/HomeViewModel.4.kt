package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.helper.FreeTrialHelper
import cn.galtator.cloudphone.service.ConcurrentTasks
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.coroutineScope

class HomeViewModel {

    // Loads the free-trial renewal goods for the device and stores them when the request succeeds.
    private suspend fun checkFreeTrialStatus(vm: CloudVM) {
        // coroutineScope returns only after every child coroutine started in it has finished.
        coroutineScope {
            val response: BaseResponseV2<FreeTrialRenewGoodsDetailResp>? = ConcurrentTasks.runAll {
                it.async {
                    ServiceProvider.Cloud.service.getGoodConfigByEquipmentId(vm.equipmentId.toString())
                }
                it.launch {
                }
            }

            // A null response and a failed one both fail this check, so the saved free-trial data
            // is left unchanged.
            if (response?.isOk() == true) {
                FreeTrialHelper.saveFreeTrial(response.data)
            }
        }
    }
}
