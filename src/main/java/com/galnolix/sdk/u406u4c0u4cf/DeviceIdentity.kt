package com.galnolix.sdk.u406u4c0u4cf

import com.blankj.utilcode.util.DeviceUtils

/** Device identifier and the name of the SDK system directory. */
object DeviceIdentity {
    /** Name of the SDK system directory. */
    const val SYSTEM_DIR = ".arm_cloud_system"

    /** The Android ID. */
    fun androidId(): String {
        // Read through the utility library on every call. Nothing is cached here.
        return DeviceUtils.getAndroidID()
    }

}
