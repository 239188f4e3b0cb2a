/*
 * Transfers the cloud VMs held in pages to another phone number. transfer returns a cold flow that
 * sends their equipment ids with the phone and verify code, emits one Unit on success and
 * otherwise fails.
 */
package cn.galtator.cloudphone.mine.granttransfer.transfer

import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.MakeOverEquipmentsRequest
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class TransferViewModel : ViewModel() {
    val pages = MutableStateFlow<MutableList<CloudVM>>(mutableListOf())
    fun transfer(phone: String, verifyCode: Int?) = callbackFlow {
        val response: BaseResponse? = vmosHttpRequest<BaseResponse> {
            request {
                ApiClient.deviceService().makeOverEquipments(MakeOverEquipmentsRequest().apply {
                    // The ids are read from pages when the flow is collected, not when transfer is
                    // called.
                    equipmentIds = this@TransferViewModel.pages.value.map { it.equipmentId }
                    makeOverMobilePhone = phone
                    this.verifyCode = verifyCode
                })
            }
            onError { throw Exception(it.message) }
        }
        // A null or not-ok response fails the flow with an exception that has no message.
        if (response?.isOk != true) {
            throw Exception()
        }
        send(Unit)
        // Keeps the flow open after its one emission until the collector cancels.
        awaitClose { }
    }
}
