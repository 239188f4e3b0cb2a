/*
 * Wraps a lambda as a LiveData Observer that passes each emitted value to it.
 */
package cn.galtator.cloudphone.activity.ball

import kotlin.jvm.internal.FunctionAdapter

/** 将函数适配为单抽象方法接口以实现 LiveData 订阅。*/
class ObserverAdapter(private val function: (Any) -> Unit) : androidx.lifecycle.Observer<Any>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?) =
        other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any) = function(value)
}
