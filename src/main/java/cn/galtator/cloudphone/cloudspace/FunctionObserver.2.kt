/*
 * Wraps a plain lambda as a lifecycle Observer, so two wrappers built around the same function
 * instance compare equal and hash alike.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; equality and hash follow the wrapped function.
class FunctionObserver<T >(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(reference: T) {
        function.invoke(reference)
    }

    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so null or any observer without a function delegate is
        // never equal, even if it calls the same function.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
