/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers around the same function therefore compare equal.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Observer

internal class HomeFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
