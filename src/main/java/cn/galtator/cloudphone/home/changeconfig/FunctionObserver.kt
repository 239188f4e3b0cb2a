/*
 * Wraps a lambda as a LiveData Observer that forwards every onChanged value, including null, to
 * it, with equality and hashing tied to the wrapped function.
 */
package cn.galtator.cloudphone.home.changeconfig

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T?) {
        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Only equal to another Observer that is also a FunctionAdapter wrapping an equal
        // function, so two wrappers of one lambda compare equal.
        if (other !is Observer<*>) return false
        val otherFunctionAdapter = other as? FunctionAdapter ?: return false
        return functionDelegate == otherFunctionAdapter.functionDelegate
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
