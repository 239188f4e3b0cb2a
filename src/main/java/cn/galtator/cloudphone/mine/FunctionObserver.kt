/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function.
 */
package cn.galtator.cloudphone.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = function(t)
    override val functionDelegate = function
    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its class.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
