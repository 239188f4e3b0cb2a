/*
 * Result of the pad code check, as a flag plus a message.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CheckVipPadCodeResponse(var result: Boolean = false, var msg: String = "")
