/*
 * One page of static IP orders plus paging counters for total, page size, current page and page
 * count.
 */
package cn.galtator.cloudphone.service.vo

data class StaticIpOrderItemRecords(
    val records: List<StaticIpOrderItem>,
    var total: Int,
    var size: Int,
    var current: Int,
    var orders: List<String>,
    var optimizeCountSql: Boolean,
    var searchCount: Boolean,
    var pages: Int
)
