package cn.galtator.cloudphone.home.changeconfig

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality and hash follow the wrapped function.
internal class FunctionObserver<T : Any?>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Equal to any FunctionAdapter Observer wrapping the same function, so a new wrapper can match
     * and remove one already registered.
     */
    override fun equals(other: Any?) = other is FunctionAdapter && other is Observer<*> && functionDelegate == other.functionDelegate

    /**
     * Hashes the function, as equals compares it, so equal wrappers hash alike.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
