/*
 * Adapts a function to an AndroidX Observer whose equality and hash follow the wrapped function,
 * so two wrappers of one function are equal.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.Observer

/**
 * 把函数包装为 AndroidX [Observer]，按所包装的函数判断相等。
 */
internal class IpBuyDialogObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is IpBuyDialogObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
