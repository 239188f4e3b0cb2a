/*
 * Wraps a cloud VM permission check in a flow that emits one Unit and then stays open, never
 * completing on its own, until the collector cancels it.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

object CheckCVMPermission {

    fun checkIfGranted(vm: CloudVM?) = callbackFlow<Unit> {
        // A VM that is not granted to me emits at once without any request, while a null VM takes
        // the request path with equipment id 0.
        if (vm != null && !vm.isGrantedToMe) {
            trySend(Unit)
        } else {
            vmosHttpRequest {
                request { ApiProvider.cloudApi.getEquipmentPermissionsStatus(vm?.equipmentId ?: 0) }
                onError {
                    ToastUtils.showShort(it.message)
                    throw Exception(it.message)
                }
            }
            trySend(Unit)
        }

        awaitClose { }
    }


}
