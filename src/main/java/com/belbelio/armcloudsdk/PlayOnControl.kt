/*
 * Wraps a play request as a function of ICloudControl, so the control chosen later receives the
 * captured config and listener.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IPlayerListener

class PlayOnControl(val config: PhonePlayConfig, val listener: IPlayerListener) : (ICloudControl) -> Unit {
    override fun invoke(control: ICloudControl) {
        control.play(config, listener)
    }
}
