/*
 * Immutable pair of an app's display name and package name.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class LocationApkInfo(
    val appName: String,
    val pckName: String
)
