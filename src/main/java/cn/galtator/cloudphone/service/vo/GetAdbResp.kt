/*
 * Holds ADB access data for one pad code: the command, an enabled flag, expiry time and key, all
 * nullable.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetAdbResp(
    val command: String? = null,
    val padCode: String? = null,
    val enable: Boolean? = null,
    val expireTime: String? = null,
    val key: String? = null,
    val adb: String? = null
)
