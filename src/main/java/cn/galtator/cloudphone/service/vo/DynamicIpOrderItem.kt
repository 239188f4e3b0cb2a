/*
 * Holds one dynamic IP order's identifiers, prices, sizes and status as immutable fields, usable
 * wherever a TransactionItem is expected.
 */
package cn.galtator.cloudphone.service.vo

data class DynamicIpOrderItem(
    val autoRenewOrder: Int,
    val completeTime: String,
    val createTime: String,
    val creater: String,
    val goodId: Int,
    val goodName: String,
    val goodNum: Int,
    val goodPrice: Double,
    val goodSize: Int,
    val orderId: String,
    val orderOtherInfo: String,
    val orderPrice: Double,
    val orderStatus: Int,
    val outOrderId: String,
    val payPrice: Double,
    val payType: Int,
    val sumSize: Int,
    val userId: Int,
) : TransactionItem {
    /**
     * Computed on each read instead of stored, so every instance reports the same type.
     */
    override val orderType: OrderType get() {
        return OrderType.DYNAMIC_IP_ORDER
    }
}
