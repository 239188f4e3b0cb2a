/*
 * Carries an app's name, package and id plus pad codes and task URLs, all nullable.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class InstallReq(
    var appName: String? = "",
    var appPackage: String? = "",
    var appId: Int? = 0,
    var padCodes: List<String>? = null,
    var taskUrls: List<String>? = null
)
