/*
 * Forwards local text to the remote side as an inputBox SimulationDto serialized to JSON. The
 * message is sent once through MessageControl's default route and once more to the session's
 * target user.
 */
package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.utils.ArmLog

class LocalInputImpl : ILocalInputManager {

    override fun sendInputText(text: String) {
        ArmLog.i("发送剪贴板内容到输入框: $text")
        val eventDto = SimulationDto(
            eventType = "inputBox",
            data = text,
        )
        val message = GsonUtils.toJson(eventDto)
        MessageControl.sendMsg(msg = message)
        MessageControl.sendMsg(
            SdkConfig.Session.targetUserId,
            message
        )
    }

}
