package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.control.GalnoLixControlImpl
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.config.ServiceConfig

/**
 * Each call builds a new GalnoLixControlImpl from the dto's connectId, roomToken and videoCodec; roomConfig
 * may be null.
 */
class CreateGalnoLixControl(val serviceConfig: ServiceConfig, val dto: ArmRtcTokenDto, val roomConfig: RoomConfig?) : () -> ICloudControl {
    override fun invoke(): ICloudControl {
        return GalnoLixControlImpl(
            serviceConfig,
            dto.connectId,
            dto.roomToken,
            dto.videoCodec,
            roomConfig
        )
    }
}
