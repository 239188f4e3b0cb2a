/*
 * Holds an optional equipment id that is null when omitted; @Keep guards it from shrinking.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep

@Keep
data class AutoRenewReq(val equipmentId: String? = null)
