/*
 * Adapts a Kotlin lambda into an androidx Observer that invokes the lambda with each onChanged
 * value.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CloudeSpaceBuyDialogObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equal only to another FunctionAdapter observer wrapping the same function, consistent
        // with hashCode below.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
