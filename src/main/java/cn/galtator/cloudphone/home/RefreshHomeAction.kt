/*
 * Zero-argument action calling openHomeRenewal on its receiver cast to HomeFragment; any other
 * receiver, or null, throws.
 */
package cn.galtator.cloudphone.home

class RefreshHomeAction(private val receiver: Any?): kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.internal.FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke(): Unit = (receiver as cn.galtator.cloudphone.home.HomeFragment).openHomeRenewal()
}
