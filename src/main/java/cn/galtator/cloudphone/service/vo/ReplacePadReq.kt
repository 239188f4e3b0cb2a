/*
 * Mutable holder for nullable pad codes, a brand string and a proxy flag.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class ReplacePadReq(
    var padCodes: ArrayList<String>? = null,
    var goodFingerprintBrand: String = "",
    var setProxyFlag: Boolean = false
)
