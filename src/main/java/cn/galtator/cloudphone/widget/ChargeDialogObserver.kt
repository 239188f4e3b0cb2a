/*
 * Wraps a one-argument function as a LiveData Observer that forwards each change to it, with
 * equality and hashing taken from the wrapped function.
 */
package cn.galtator.cloudphone.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChargeDialogObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) = function.invoke(t)
    /**
     * Equal only to other function-backed observers that wrap an equal function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
