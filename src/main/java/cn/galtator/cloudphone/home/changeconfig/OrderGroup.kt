package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.PreOrderListItem

/**
 * Equality and hashing include the var fields, so mutating changes both.
 */
data class OrderGroup(
    val configId: Int,
    val configName: String,
    var totalQuantity: Int,
    val taskIds: List<Int>,
    val orders: List<PreOrderListItem>,
    var currentSelectedOrders: List<PreOrderListItem>,
    var isSelected: Boolean = false,
    var isExpanded: Boolean = false
)
