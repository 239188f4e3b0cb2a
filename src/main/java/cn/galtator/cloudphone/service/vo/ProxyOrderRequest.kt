/*
 * Orders num units of one proxy good; @SerializedName fixes their Gson keys, while ipLevel and
 * bandwidthMbps default to null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ProxyOrderRequest(
    @SerializedName("proxyGoodId")
    val proxyGoodId: Int,
    @SerializedName("num")
    val num: Int,
    val ipLevel: Int? = null,
    val bandwidthMbps: Int? = null
)
