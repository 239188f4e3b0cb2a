/*
 * Wraps text in an inputBox simulation message, serializes it to JSON, and sends it twice: once
 * through the general message channel and once directly to the pad whose code is configured.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.config.SdkConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.ILocalInputManager
import com.blankj.utilcode.util.GsonUtils

class LocalInputManagerImpl : ILocalInputManager {

    override fun sendInputText(text: String) {
        SdkLogger.log("发送剪贴板内容到输入框: $text")
        val simulationDto = SimulationDto(type = "inputBox", content = text)
        MessageControl.instance.sendMessage(message = GsonUtils.toJson(simulationDto))
        val padCode = SdkConfig.instance.padCode
        MessageControl.instance.sendToPad(padCode, GsonUtils.toJson(simulationDto))
    }
}
