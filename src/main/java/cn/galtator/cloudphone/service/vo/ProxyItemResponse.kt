/*
 * Holds one page of ProxyItem records plus the paging counts sent alongside them in JSON.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ProxyItemResponse(
    @SerializedName("records") val records: List<ProxyItem>,
    @SerializedName("total") val total: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("current") val current: Int,
    @SerializedName("orders") val orders: List<String>,
    @SerializedName("optimizeCountSql") val optimizeCountSql: Boolean,
    @SerializedName("searchCount") val searchCount: Boolean,
    @SerializedName("countId") val countId: String?,
    @SerializedName("maxLimit") val maxLimit: String?,
    @SerializedName("pages") val pages: Int,
    var proxyType: String? = null
)
