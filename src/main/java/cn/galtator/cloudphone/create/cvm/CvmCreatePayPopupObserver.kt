/*
 * Wraps a function as a LiveData Observer whose equality and hash come from that function, so two
 * wrappers built around the same lambda act as one observer.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装为 LiveData 的 Observer，并按所包装的函数判定相等。
 */
class CvmCreatePayPopupObserver(val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can compare equal, not only this class.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

}
