package com.galnolix.sdk.utils

import android.app.Application
import com.blankj.utilcode.util.armdevice_ap

class SdkInit(context: Application) {

    init {
        initialize(context)
    }

    private fun initialize(context: Application) {
        // Reads ArmLog.isDebug here, so set it before constructing SdkInit.
        armdevice_ap.armdevice_z().armdevice_ag(ArmLog.isDebug)
        ApplicationHolder.init(context)
    }
}
