/*
 * Wraps a page of dynamic IP orders with paging counters; only records cannot be reassigned.
 */
package cn.galtator.cloudphone.service.vo

data class DynamicIpOrderItemRecords(
    val records: List<DynamicIpOrderItem>,
    var total: Int,
    var size: Int,
    var current: Int,
    var orders: List<String>,
    var optimizeCountSql: Boolean,
    var searchCount: Boolean,
    var pages: Int
)
