package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.blankj.utilcode.util.GsonUtils

class LocalInputImpl : ILocalInputManager {

    override fun sendInputText(text: String) {
        ArmLog.info("发送剪贴板内容到输入框: $text")
        val eventDto = SimulationDto(
            eventType = "inputBox",
            data = text,
        )
        val message = GsonUtils.toJson(eventDto)
        // The same message goes out twice: once through the general send and once directly to the
        // configured receiver.
        MessageControl.send(msg = message)
        MessageControl.sendTo(
            SdkConfig.receiverId,
            message
        )
    }

}
