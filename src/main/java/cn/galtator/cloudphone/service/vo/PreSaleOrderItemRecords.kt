/*
 * One page of pre-sale orders: the records plus total, size, current page and page count.
 */
package cn.galtator.cloudphone.service.vo

data class PreSaleOrderItemRecords (
    val records: List<PreSaleOrderItem>,
    var total: Int,
    var size: Int,
    var current: Int,
    var orders: List<String>,
    var optimizeCountSql: Boolean,
    var searchCount: Boolean,
    var pages: Int
)
