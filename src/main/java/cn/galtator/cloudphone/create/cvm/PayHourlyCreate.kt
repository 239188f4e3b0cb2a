/*
 * Sends an hourly-billed cloud phone creation request and reports the outcome to observers. On
 * success it marks payModel Success, passes response.msg to ToastUtils.armdevice_ax and posts a
 * "createCvmSuccess" event on the event bus. On failure it publishes response.code on the model's
 * pay error LiveData and then marks payModel Failure.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayViewModel
import cn.galtator.cloudphone.service.requestV2

import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage

suspend fun payHourlyCreate(
    payModel: PayViewModel,
    model: NewCvmModel,
    sku: Int,
    quantity: Int,
    period: Int,
    couponId: Long?,
    type: Int
) {
    val response = requestV2 { payHourlyCreate(sku, quantity, period, couponId, type) }
    if (response.isOk()) {
        payModel.payState.postValue(PayState.Success)
        ToastUtils.armdevice_ax(response.msg)
        EventBusManager.getInstance().eventBus.post(EventMessage("createCvmSuccess"))
    } else {
        model.payErrorCodeLive().postValue(response.code)
        payModel.payState.postValue(PayState.Failure)
    }
}
