/*
 * Common type for transaction entries, each of which reports its OrderType.
 */
package cn.galtator.cloudphone.service.vo

interface TransactionItem {

  val orderType: OrderType
}
