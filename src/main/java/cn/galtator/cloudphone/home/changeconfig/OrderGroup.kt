package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.PreOrderListItem

/**
 * Equality and hashing include the var fields, so mutating changes both. orderItems holds every
 * order of the config; orders holds the ones chosen for the upgrade.
 */
data class OrderGroup(
    val configId: Int,
    val configName: String,
    var buyNumber: Int,
    val orderIds: List<Int>,
    val orderItems: List<PreOrderListItem>,
    var orders: List<PreOrderListItem>,
    var selected: Boolean = false,
    var isMulti: Boolean = false,
    var isExpanded: Boolean = false
) {
    /** Set by OrderGroupAdapter when the arrow (not the row) was tapped: opens the order choice. */
    var arrowClicked: Boolean
        get() = isMulti
        set(value) {
            isMulti = value
        }
}
