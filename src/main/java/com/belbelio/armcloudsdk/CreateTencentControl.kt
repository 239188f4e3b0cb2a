/*
 * Each invocation builds a fresh TencentCloudControlImpl and sets the given startup trace on it
 * before returning it.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.control.TencentCloudControlImpl
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace

class CreateTencentControl(val trace: StartupTrace) : () -> ICloudControl {
    override fun invoke(): ICloudControl {
        return TencentCloudControlImpl().apply { startupTrace = trace }
    }
}
