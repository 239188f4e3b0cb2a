package cn.galtator.cloudphone.pay

/**
 * Where one payment stands, as a pay sheet shows it; also the answer a checkout gives a
 * [PayCallback]. Only the states in which the money has been taken count as success.
 */
sealed class PayStatus {
    /** Nothing under way yet: a payment may start. */
    object Idle : PayStatus()
    object Creating : PayStatus()
    object CreateSuccess : PayStatus()
    object OrderSuccess : PayStatus()
    object Paying : PayStatus()
    object Pending : PayStatus()
    object Processing : PayStatus()
    object Waiting : PayStatus()
    object Verifying : PayStatus()
    object VerifySuccess : PayStatus()
    object VerifyFailed : PayStatus()
    object Querying : PayStatus()
    object PaySuccess : PayStatus()
    object BalancePaySuccess : PayStatus()
    object RenewSuccess : PayStatus()
    object Success : PayStatus()
    object SuccessWithResult : PayStatus()
    object Paid : PayStatus()
    object Confirmed : PayStatus()
    object Delivered : PayStatus()
    object Completed : PayStatus()
    object Closed : PayStatus()
    object PayFailed : PayStatus()
    object PayCanceled : PayStatus()

    fun isSuccess(): Boolean = when (this) {
        PaySuccess, BalancePaySuccess, RenewSuccess, Success, SuccessWithResult, Paid, Confirmed, Delivered,
        Completed -> true
        else -> false
    }
}
