/*
 * Works as a factory for Volcano cloud controls: each invocation builds a new
 * VolcanoCloudControlImpl from the primary dto, the optional secondary dto and the id.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.control.VolcanoCloudControlImpl
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace

class CreateVolcanoControl(
    val primaryDto: VolcanoRtcRomDto,
    val secondaryDto: VolcanoRtcRomDto?,
    val id: String,
    val trace: StartupTrace,
) : () -> ICloudControl {
    override fun invoke(): ICloudControl {
        // The trace is assigned in apply after the constructor has run, so the constructor runs
        // without it.
        return VolcanoCloudControlImpl(primaryDto, secondaryDto, id)
            .apply { startupTrace = trace }
    }
}
