/*
 * Provides the device Android ID and a hidden folder name constant.
 */
package com.galnolix.sdk.core

import com.blankj.utilcode.util.DeviceUtils

object DeviceInfoHelper {
    internal const val FOLDER_NAME = ".arm_cloud_system"
    internal fun androidId(): String {
        return DeviceUtils.getAndroidID()
    }

}
