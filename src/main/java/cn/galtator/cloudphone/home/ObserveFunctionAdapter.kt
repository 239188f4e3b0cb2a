/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserveFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        return function(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        // Any Observer that is also a FunctionAdapter can compare equal, not only this class.
        return other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
