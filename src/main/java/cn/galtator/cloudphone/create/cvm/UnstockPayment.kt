package cn.galtator.cloudphone.create.cvm

/**
 * 以当前的拆单参数创建支付会话，并等待会话执行完成。
 */
internal suspend fun CvmCreatePayPopup.unstockPayment() {
    val userSelectedPayMethod = payManager.createSession(splitOrder)
    // Suspends until the session's unStock finishes before returning.
    userSelectedPayMethod.unStock()
}
