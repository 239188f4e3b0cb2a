/*
 * Sealed set of payment states, so a when over PayState can be exhaustive without an else; every
 * state is a singleton object except Error, which carries a nullable message.
 */
package cn.galtator.cloudphone.pay

sealed class PayState {
    object Init : PayState()
    object Idle : PayState()
    object Ready : PayState()
    object Loading : PayState()
    object Creating : PayState()
    /**
     * A plain class, so each Error is a distinct instance and equality is by reference; match it
     * with is.
     */
    class Error(val value: String?) : PayState()
    object OrderCreated : PayState()
    object Paying : PayState()
    object Pending : PayState()
    object Processing : PayState()
    object Submitting : PayState()
    object Waiting : PayState()
    object Verifying : PayState()
    object Checking : PayState()
    object Querying : PayState()
    object NeedQuery : PayState()
    object NeedRetryQuery : PayState()
    object Unconfirmed : PayState()
    object Success : PayState()
    object PaySuccess : PayState()
    object WalletPaySuccess : PayState()
    object DeductPaySuccess : PayState()
    object Paid : PayState()
    object Completed : PayState()
    object Closed : PayState()
    object Failed : PayState()
    object Cancel : PayState()
    object Timeout : PayState()
    object Unknown : PayState()
}
