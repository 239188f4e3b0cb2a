/*
 * Holds proxy settings mapped by Gson under the annotated keys; only city may be null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DynamicIpConfig(
    @SerializedName("proxyHost")
    var proxyHost: String,
    @SerializedName("countryCode")
    var countryCode: String,
    @SerializedName("state")
    var state: String,
    @SerializedName("city")
    var city: String?,
    @SerializedName("time")
    var time: Int,
    @SerializedName("proxyType")
    var proxyType: String,
    @SerializedName("proxyUseType")
    var proxyUseType: String,
    @SerializedName("goodNum")
    var goodNum: Int
) {

    companion object {
        fun createEmpty(): DynamicIpConfig {
            // Arguments follow constructor order: blank strings everywhere, zero for time and
            // goodNum, and city empty rather than null.
            return DynamicIpConfig("", "", "", "", 0, "", "", 0)
        }
    }
}
