/*
 * Batch app request; both lists are nullable and default to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BatchAppsReq(
    val padCodeList: List<String>? = null,
    val apkPackageList: List<String>? = null
)
