/*
 * Holds one proxy region with its country and region names, country codes and an optional string
 * map of params; every field defaults to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetProxyRegionResponse(
    val country: String? = null,
    val countryId: String? = null,
    val countryZh: String? = null,
    val region: String? = null,
    val regionZh: String? = null,
    val params: HashMap<String, String>? = null,
    val countryCode: String? = null,
    val displayCountryCode: String? = null
)
