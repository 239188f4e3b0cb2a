/*
 * A shared function object that stops whichever ICloudControl it is given.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.innerapi.ICloudControl

object StopCloudControl : (ICloudControl) -> Unit {
    override fun invoke(control: ICloudControl) {
        control.stop()
    }
}
