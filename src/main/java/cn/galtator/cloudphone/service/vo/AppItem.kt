/*
 * Holds one app entry's id, name, package, version, size and icon and download addresses as
 * mutable fields.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class AppItem {

    var appId = 0

    var appName: String? = null

    var appPackage: String? = null

    /**
     * Unlike the other numbers here, this one is nullable and starts as null rather than zero.
     */
    var packageCount: Int? = null

    var versionCode = 0

    var fileSize: Long = 0

    var iconUrl: String? = null

    var downloadUrl: String? = null
}
