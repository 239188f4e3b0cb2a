/*
 * Query filters for invoice orders, paged from page 1 with 10 rows by default.
 */
package cn.galtator.cloudphone.service.vo

data class InvoiceOrderRequest(
    var isinvoice: Boolean = false, // 是否查询已开发票
    var orderId: String = "",
    var page:Int = 1,
    var rows: Int = 10,
    var beginTime: String = "", // 开始时间
    var endTime: String = "" // 结束时间
)
