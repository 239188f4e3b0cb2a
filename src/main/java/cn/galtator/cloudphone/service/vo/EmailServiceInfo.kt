/*
 * Gson reads one page of email service records, with its page number, page size, total count and
 * page count.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Records holds only the current page; total and pages describe the whole result set.
 */
data class EmailServiceInfo(
    @SerializedName("current")
    val current: Int,

    @SerializedName("total")
    val total: Int,

    @SerializedName("pages")
    val pages: Int,

    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean,

    @SerializedName("size")
    val size: Int,

    @SerializedName("records")
    val records: List<EmailServiceRecord>,

    @SerializedName("searchCount")
    val searchCount: Boolean
)
