/*
 * Nullable request fields that all default to null; only countryCode is var, so it can be set
 * after construction.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetUpOrDownPriceInfoReq(
    val equipmentId: String? = null,
    val targetConfigId: Int? = null,
    val holdDataFlag: Boolean? = null,
    val autoRenewGoodId: String? = null,
    val androidVersion: Int? = null,
    var countryCode: String? = null
)
