/*
 * Holds one page of box records from a paged JSON response, with its counters; Gson fills each
 * field from the key named in its annotation.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Gson may bypass this constructor, so non-null fields such as records can still be null when the
 * key is missing.
 */
data class BoxPageData(
    @SerializedName("records")
    val records: List<BoxRecord>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("current")
    val current: Int,
    @SerializedName("orders")
    val orders: List<Any>,
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean,
    @SerializedName("searchCount")
    val searchCount: Boolean,
    @SerializedName("maxLimit")
    val maxLimit: Any?,
    @SerializedName("countId")
    val countId: Any?,
    @SerializedName("pages")
    val pages: Int
)
