package cn.galtator.cloudphone.service.vo

/**
 * Reordering changes ordinals; add new order types at the end.
 */
enum class OrderType {
    //交易详情
    TRANSACTION_DETAIL,
    //购买订单
    CLOUD_MACHINE_ORDER,
    //静态ip订单
    STATIC_IP_ORDER,
    //代理IP动态订单
    DYNAMIC_IP_ORDER,
    //预售订单
    PRE_SALE_ORDER
}
