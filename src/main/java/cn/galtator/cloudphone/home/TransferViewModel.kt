/*
 * Builds a transfer request from the equipment ids held in cloudVms and exposes the call as a cold
 * Flow. Each collection of the returned flow sends the request again and emits Unit once on
 * success. Errors from onError and responses that are not ok end the flow with an exception that
 * reaches the collector.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.MakeOverEquipmentsRequest
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 转移设备 ViewModel
 */
class TransferViewModel : ViewModel() {

    /** 待转移的设备信息 */
    val cloudVms: MutableStateFlow<List<CloudVM>> = MutableStateFlow<List<CloudVM>>(ArrayList())

    /**
     * 发起转移
     * @param phone 手机号
     * @param verifyCode 验证码
     */
    fun transfer(phone: String, verifyCode: Int?): Flow<Unit> = callbackFlow {
        val req = MakeOverEquipmentsRequest().apply {
            // Reads the list at collection time, so an empty list sends an empty id list.
            equipmentIds = cloudVms.value.map { cloudVM: CloudVM -> cloudVM.equipmentId }
            makeOverMobilePhone = phone
            this.verifyCode = verifyCode
        }
        val response = vmosHttpRequest<BaseResponse> {
            request { ServiceProvider.service().makeOverEquipments(req) }
            onError { error -> throw Exception(error.message) }
        }

        // A null response is treated as not ok.
        if (response?.isOk ?: false) {
            send(Unit)
        } else {
            throw Exception()
        }
        // Keeps the flow open after the emission until the collector cancels or the channel
        // closes.
        awaitClose {}
    }
}
