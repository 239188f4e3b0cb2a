/*
 * Temporary access credentials with creation and expiry times; @Keep preserves the class under
 * code shrinking, and only createAts can be reassigned.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class StsTokenResponse(
    var createAts: Long? = null,
    val expireAts: Long? = null,
    val token: String? = null,
    val ak: String? = null,
    val sk: String? = null,
    val productId: String? = null,
)
