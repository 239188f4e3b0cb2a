/*
 * @Keep request with an optional app id and file id, both null by default.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PreReq(
    val appId: Long? = null,
    val fileId: Long? = null,
)
