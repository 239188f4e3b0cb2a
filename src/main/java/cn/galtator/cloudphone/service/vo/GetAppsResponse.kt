/*
 * Describes one app by name and package, with a mutable selected flag that starts false.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetAppsResponse(
    val appName: String? = null,
    val packageName: String? = null,
    var selected: Boolean = false
)
