/*
 * Builds the keyboard-type event JSON. Both flags are the negation of cloudInput, so build(true)
 * sends hideCloudKeyboard=false and isLocalKeyBoard=false.
 */
package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.dto.SimulationDto
import com.blankj.utilcode.util.GsonUtils

internal object KeyboardMessageBuilder {
    fun build(cloudInput: Boolean): String {
        return GsonUtils.toJson(
            SimulationDto(
                msgType = "eventSdk",
                bizData = GsonUtils.toJson(
                    mapOf(
                        "type" to "keyBoardType",
                        "hideCloudKeyboard" to !cloudInput,
                        "isLocalKeyBoard" to !cloudInput,
                    )
                )
            )
        )
    }
}
