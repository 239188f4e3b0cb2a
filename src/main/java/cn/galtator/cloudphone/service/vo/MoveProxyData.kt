/*
 * Holds one page of proxy records, deserialized by Gson, with the paging counters that describe
 * that page.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name, so JSON fields map one to one.
 */
data class MoveProxyData(
    @SerializedName("records") val records: List<MoveProxyRecord>,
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
