/*
 * Holds a padCode and an enabled flag that defaults to true.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class AdbPadReq(
    var padCode: String? =null,
    var enabled: Boolean? = true
)
