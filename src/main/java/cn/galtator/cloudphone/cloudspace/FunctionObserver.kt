package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; two wrappers are equal when they wrap the same function
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function
    /**
     * Equality by wrapped function lets LiveData.removeObserver match a wrapper built from the
     * same lambda.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    /**
     * Hash follows the delegate, consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()
    override fun onChanged(it: Any?) = function(it)
}
