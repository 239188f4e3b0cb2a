/*
 * Describes the result of an app update check, covering its download link, checksum, version
 * details and update flags.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Keep marks the class so that code shrinking does not strip or rename it.
 */
@Keep
data class CheckUpdateResp(
    val channelCode: Int? = null,
    val channelName: String? = null,
    val backgroundUrl: String? = null,
    val downloadUrl: String? = null,
    val md5: String? = null,
    val versionCode: Int? = null,
    val isRenew: Boolean? = null,
    val forceUpdate: Boolean? = null,
    val versionName: String? = null,
    val updateContent: String? = null,
    val versionSize: Long? = null
)
