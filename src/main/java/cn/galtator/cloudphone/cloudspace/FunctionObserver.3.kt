/*
 * Adapts a one-argument function into a LiveData Observer that forwards each changed value to it.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Equality and hashing follow the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
