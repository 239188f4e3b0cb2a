/*
 * Each accessor tests the wrapped status with an is-check or a safe cast. handle routes the status
 * to one optional callback. Equality and hashing follow the wrapped status alone.
 */
package cn.galtator.cloudphone.helper

import com.lanlatia.android.core.LanlatiaPaymentStatus
import com.lanlatia.android.core.LanlatiaPaymentStatus.Cancel
import com.lanlatia.android.core.LanlatiaPaymentStatus.Failure
import com.lanlatia.android.core.LanlatiaPaymentStatus.InProgress
import com.lanlatia.android.core.LanlatiaPaymentStatus.Success
import com.lanlatia.android.core.exception.LanlatiaException

/**
 * Wraps an LanlatiaPaymentStatus so callers can test and branch on it without checking its
 * subtypes themselves.
 */
class LanlatiaPaymentStatusProxy(val status: LanlatiaPaymentStatus) {

    val isSuccess: Boolean
        get() = status is Success

    val isFailure: Boolean
        get() = status is Failure

    val isCancel: Boolean
        get() = status is Cancel

    val isInProgress: Boolean
        get() = status is InProgress

    /**
     * Only Success and InProgress carry an id; any other status gives null.
     */
    fun getPaymentIntentId(): String? {
        return when (status) {
            is Success -> status.paymentIntentId
            is InProgress -> status.paymentIntentId
            else -> null
        }
    }

    /**
     * Null for every status other than Failure.
     */
    fun getFailureException(): LanlatiaException? {
        return (status as? Failure)?.exception
    }

    /**
     * 统一处理所有支付状态
     * 便于关注的地方统一处理返回的值
     */
    fun <R> handle(
        onSuccess: ((Success) -> R)? = null,
        onInProgress: ((InProgress) -> R)? = null,
        onFailure: ((Failure) -> R)? = null,
        onCancel: (() -> R)? = null,
        onOther: (() -> R)? = null
    ): R? {
        // Checks run in this order: Success, InProgress, Failure, then equality with Cancel; any
        // other status goes to onOther. A missing callback yields null, so a null result can mean
        // either no handler or a handler that returned null.
        return when {
            status is Success -> onSuccess?.invoke(status)
            status is InProgress -> onInProgress?.invoke(status)
            status is Failure -> onFailure?.invoke(status)
            status == Cancel -> onCancel?.invoke()
            else -> onOther?.invoke()
        }
    }

    /**
     * Two proxies are equal exactly when their wrapped statuses are equal, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LanlatiaPaymentStatusProxy
        return status == other.status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "LanlatiaPaymentStatusProxy(status=$status)"
    }
}
