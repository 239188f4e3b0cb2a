/*
 * Wraps one page of TransactionDetailItem records together with its paging counts and query flags.
 */
package cn.galtator.cloudphone.service.vo

data class TransactionDetailItemRecords(
  val records: List<TransactionDetailItem>,
  var total: Int,
  var size: Int,
  var current: Int,
  var orders: List<String>,
  var optimizeCountSql: Boolean,
  var searchCount: Boolean,
  var pages: Int
)
