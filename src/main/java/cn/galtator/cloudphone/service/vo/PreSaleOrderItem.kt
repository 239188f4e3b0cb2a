/*
 * Pre-sale order row that acts as a TransactionItem. Beyond the order fields it holds mutable
 * state: the fetched detail, an in-flight request flag, and a position of -1 until set.
 */
package cn.galtator.cloudphone.service.vo

data class PreSaleOrderItem(
    // 安卓版本
    val androidVersion: Int,
    // 配置id
    val configId: Int,
    val configName: String,
    // 创建时间
    val createTime: String,
    /**
     * 购买数量
     */
    val goodNum: Int,
    val goodTime: String,
    val goodTimeId: Int,
    // 订单的id
    val orderId: String,
    // 支付金额
    val orderPrice: Int,
    //订单状态
    val orderStatus: Int,
    // 任务id
    val taskId: Int,

    var preSaleDetail: PreOrderInfoData? = null,
    var isRequestingDetail: Boolean = false,
    var position: Int = -1,
) : TransactionItem {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    override val orderType: OrderType get() {
        return OrderType.PRE_SALE_ORDER
    }
}
