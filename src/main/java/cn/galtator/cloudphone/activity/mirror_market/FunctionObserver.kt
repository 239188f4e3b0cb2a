/*
 * Wraps a lambda as a LiveData Observer. Equality and hashing use the wrapped lambda, so two
 * wrappers of the same lambda count as one observer.
 */
package cn.galtator.cloudphone.activity.mirror_market

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Only objects that are both an Observer and a FunctionAdapter can match, and only
            // when their delegates are equal.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
