/*
 * Construction copies ArmLog.isDebug into LogUtils' log switch and stores the Application in
 * ApplicationHolder, so isDebug must be set first.
 */
package com.galnolix.sdk.utils

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import pers.pslilysm.sdk_library.ApplicationHolder

class SdkInit(context: Application) {

    init {
        initialize(context)
    }

    private fun initialize(context: Application) {
        LogUtils.getConfig().setLogSwitch(ArmLog.isDebug)
        ApplicationHolder.set(context)
    }
}
