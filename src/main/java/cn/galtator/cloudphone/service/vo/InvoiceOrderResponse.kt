/*
 * Carries one page of invoice order records together with paging counters and query flags.
 */
package cn.galtator.cloudphone.service.vo

data class InvoiceOrderResponse(
    val records: List<InvoiceOrderItem>,
    var total: Int,
    var size: Int,
    var current: Int,
    var orders: List<Any>,
    var optimizeCountSql: Boolean,
    var searchCount: Boolean,
    var pages: Int
)
