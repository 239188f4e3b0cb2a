/*
 * Mirrors a paged JSON payload of proxy records for Gson, each field bound by SerializedName to a
 * JSON key of the same name.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DynamicProxyData(
    @SerializedName("records") val records: List<ProxyRecord>,
    @SerializedName("total") val total: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("current") val current: Int,
    @SerializedName("orders") val orders: List<String>,
    @SerializedName("optimizeCountSql") val optimizeCountSql: Boolean,
    @SerializedName("searchCount") val searchCount: Boolean,
    @SerializedName("countId") val countId: String?,
    @SerializedName("maxLimit") val maxLimit: String?,
    @SerializedName("pages") val pages: Int
)
