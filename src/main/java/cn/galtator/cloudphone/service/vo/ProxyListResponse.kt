/*
 * One page of proxy records plus paging counts, marked Serializable so the page can pass through
 * Java object serialization.
 */
package cn.galtator.cloudphone.service.vo

import java.io.Serializable

data class ProxyListResponse(
    val current: Int,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) : Serializable
