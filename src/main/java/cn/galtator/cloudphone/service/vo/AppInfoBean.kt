/*
 * Holds one app's package, version, name, icon, path and system flag as mutable fields defaulting
 * to null, zero or false.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class AppInfoBean {
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: Int = 0
    var name: String? = null
    var iconUrl: String? = null
    var packagePath: String? = null
    var isSystem: Boolean = false
}
