/*
 * Holds one required codeUrl string; @Keep guards it from shrinking.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep

@Keep
data class PayBalanceResponse(val codeUrl: String)
