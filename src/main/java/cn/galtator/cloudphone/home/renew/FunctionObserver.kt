/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same lambda are treated as the same observer.
 */
package cn.galtator.cloudphone.home.renew

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)
}
