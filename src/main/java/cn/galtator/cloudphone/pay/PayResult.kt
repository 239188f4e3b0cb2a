package cn.galtator.cloudphone.pay

/**
 * The answer a payment channel gave for the current order (WeChat's WX_PAY_FINISH code, the
 * order status read back from the server).
 */
sealed class PayResult {
    object Success : PayResult()
    object Failure : PayResult()
    object Pending : PayResult()
    object Cancel : PayResult()
    object Expired : PayResult()
    object Unknown : PayResult()
    object Paid : PayResult()
    object Closed : PayResult()
}
