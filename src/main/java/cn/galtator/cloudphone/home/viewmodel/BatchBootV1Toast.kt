package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.EventBus

suspend fun HomeViewModel.batchBootV1Toast(callServer: BaseResponseV2<String>) {
    // The refresh event is posted only on success, but the server message is toasted either way.
    if (callServer.isOk) {
        EventBus.getInstance().bus.post(BusEvent("REFRESH_NEW_USER_UI"))
    }
    ToastUtils.armdevice_ax(callServer.msg)
}
