/*
 * Supplies a Volcano cloud control built from fixed literal values, with no secondary room dto;
 * each invocation returns a new instance.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.control.VolcanoCloudControlImpl
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl

object DefaultVolcanoControl : () -> ICloudControl {
    override fun invoke(): ICloudControl {
        // Unlike CreateVolcanoControl, this path assigns no startupTrace.
        return VolcanoCloudControlImpl(
            rtcSingleRomDto = VolcanoRtcRomDto(
                appId = "YOUR_VOLCANO_APP_ID",
                roomToken = "YOUR_VOLCANO_RTC_TOKEN",
                roomCode = "123456",
            ),
            secondRomDto = null,
            connectId = "001",
        )
    }
}
