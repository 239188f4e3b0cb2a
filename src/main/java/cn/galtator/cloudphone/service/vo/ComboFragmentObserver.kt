/*
 * Wraps a plain function as a LiveData observer that passes each value to it; equality and hash
 * code follow the wrapped function, so two wrappers of one function count as the same observer.
 */
package cn.galtator.cloudphone.service.vo

class ComboFragmentObserver(
    private val function: Function1<Any?, Unit>,
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> &&
            other is kotlin.jvm.internal.FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
