/*
 * Describes one static IP order with its goods, prices, status and times, and as a TransactionItem
 * reports its kind through orderType.
 */
package cn.galtator.cloudphone.service.vo

data class StaticIpOrderItem(
    val businessType: Int,
    var buyNumber: Int?,
    val completeTime: String,
    val createTime: String,
    val goodName: String,
    val goodNum: Int,
    val goodPrice: Int,
    val orderId: String,
    val orderPrice: Int,
    val orderStatus: Int,
    val payPrice: Int,
    val payType: String
) : TransactionItem {
    /**
     * Getter with no backing field, so it always returns STATIC_IP_ORDER.
     */
    override val orderType: OrderType
        get() = OrderType.STATIC_IP_ORDER
}
