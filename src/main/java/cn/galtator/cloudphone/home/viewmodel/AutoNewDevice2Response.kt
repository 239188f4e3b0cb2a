/*
 * Routes an auto-new-device request to one of two ApiService endpoints, chosen by the VM's storage
 * kind.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CVMAutoNewDeviceRequest
import com.galtator.bean.cvm.CloudVM
import unnamed.BatchStartEquipmentResponse

suspend fun ApiService.autoNewDevice2Response(cvm: CloudVM, request: CVMAutoNewDeviceRequest): BaseResponseV2<BatchStartEquipmentResponse> {
    // When isLocalStorage is true, the local endpoint is used; otherwise the cloud endpoint is
    // used.
    return if (cvm.isLocalStorage) {
        autoNewLocalDevice(request)
    } else {
        autoNewCloudDevice(request)
    }
}
