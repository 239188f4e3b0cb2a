/*
 * Holds mutable paging and filter values for a transaction query; it starts at page 1 with 20 rows
 * and every filter null.
 */
package cn.galtator.cloudphone.service.vo

data class TransactionRequest(
    var page: Int = 1,
    var rows: Int = 20,
    var status: String? = null,
    var tradeType: String? = null,
    var type: String? = null,
    var completeEndTime: String? = null,
    var completeStartTime: String? = null,
    var businessType: String? = null,
    var goodName: String? = null,
    var orderStatus: String? = null
)
