/*
 * Mutable stock notification request pairing a config id with a country code, both null until set.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PadStockNotifyReq(var configId: Int? = null, var countryCode: String? = null)
