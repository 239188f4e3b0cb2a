/*
 * Fetches the system config and, when a VM is given, the goods config for that VM. Each result is
 * saved to ConfigHelper only if the response is non-null and OK.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.ApiServiceFactory
import com.galtator.bean.cvm.CloudVM

suspend fun checkFreeTrialStatus(mAssignVmItem: CloudVM?) {
    val response1 =
        ApiCall.request {
            onSuccess {
                ApiServiceFactory.get().getSystemConfig(SystemConfigEnum.new_user_discount::class.java.simpleName)
            }
            // The error handler is empty, so a failure only skips the save below.
            onError {
            }
        }
    if (response1?.isOk() == true) {
        ConfigHelper.saveSystemConfig(response1.data)
    }

    // With no VM only the system config is fetched, and it has already been saved.
    if (mAssignVmItem == null) {
        return
    }
    val response2 = ApiCall.request {
        onSuccess {
            ApiServiceFactory.get().getGoodConfigByEquipmentId(mAssignVmItem.equipmentId.toString())
        }
        onError {
        }
    }
    if (response2?.isOk() == true) {
        ConfigHelper.saveFreeTrialGoods(response2.data)
    }

}
