/*
 * Builds a payer for payChannel through mPayManager and suspends on its unStock call.
 */
package cn.galtator.cloudphone.create.cvm

/**
 * 以当前选择的支付渠道创建支付会话，并等待会话执行完成。
 */
internal suspend fun CvmCreatePayPopup.unstockPayment() {
    val userSelectedPayMethod = mPayManager.createPayer(payChannel)
    userSelectedPayMethod.unStock()
}
