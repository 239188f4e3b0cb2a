/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value on to it.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RenewDeviceActivityObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * Exposes the wrapped function so that equals can compare delegates.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two wrappers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * The hash follows the wrapped function so that it agrees with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
