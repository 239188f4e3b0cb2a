/*
 * Reports a boot response: on success it posts REFRESH_NEW_USER_UI on the message bus.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus

suspend fun HomeViewModel.batchBootV1Toast(callServer: BaseResponseV2<String>) {
    if (callServer.isOk()) {
        MessageBus.getInstance().bus.post(EventMessage("REFRESH_NEW_USER_UI"))
    }
    // The toast shows the server message for both outcomes.
    ToastUtils.showShort(callServer.msg)
}
