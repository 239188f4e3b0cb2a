package cn.galtator.cloudphone.service.vo

data class CloudMachineOrderItem(
    /**
     *   商品类型
     *  -integer($int32)
     */
    val businessType: Int,
    val buyNumber: Any,
    /**
     * 完成时间
     */
    val completeTime: String,
    /**
     * 创建时间
     */
    val createTime: String,
    /**
     * 商品名称
     */
    val goodName: String,
    /**
     * -integer($int32)
     * 商品数量
     */
    val goodNum: Int,
    /**
     * 商品价格
     */
    val goodPrice: Any,
    /**
     * -string
     * 订单ID
     */
    val orderId: String,
    /**
     * -integer($int32)
     * 订单售价
     */
    val orderPrice: Int,
    /**
     * -integer($int32)
     * 订单状态
     */
    val orderStatus: Int,
    /**
     * -integer($int32)
     * 订单支付金额
     */
    val payPrice: Int,
    /**
     * 支付方式
     */
    val payType: String
) : TransactionItem {
    /**
     * Fixed for every instance. Declared in the body, so equals, hashCode, copy and toString
     * ignore it.
     */
    override val orderType: OrderType
        get() = OrderType.CLOUD_MACHINE_ORDER
}
