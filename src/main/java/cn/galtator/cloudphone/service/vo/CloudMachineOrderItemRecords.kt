/*
 * Wraps one page of CloudMachineOrderItem records with paging counters; records is read-only,
 * while every other field stays mutable.
 */
package cn.galtator.cloudphone.service.vo

data class CloudMachineOrderItemRecords(
    /**
     * 实例租赁订单数据
     */
    val records: List<CloudMachineOrderItem>,
    /**
     * 总数
     */
    var total: Int,
    var size: Int,
    var current: Int,
    var orders: List<String>,
    var optimizeCountSql: Boolean,
    var searchCount: Boolean,
    var pages: Int
)
