/*
 * Carries one renewal result: failure message, equipment ID and activation code.
 */
package unnamed

import androidx.annotation.Keep

@Keep
data class RenewCodeResponse(
    val failMsg: String,
    val equipmentId: String,
    val activeCode: String
)
