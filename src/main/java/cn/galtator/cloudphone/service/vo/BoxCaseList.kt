/*
 * Immutable page of DeviceGroupDetail records plus paging counters, each field bound to its
 * same-named JSON key through the Gson SerializedName annotations.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * maxLimit and countId are typed Any?, so they accept any JSON value or null.
 */
data class BoxCaseList(
    @SerializedName("records")
    val records: List<DeviceGroupDetail>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("current")
    val current: Int,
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
