/*
 * Returns the same captured fragment on every call, never a new one.
 */
package cn.galtator.cloudphone.home

class FragmentSupplier(private val fragment: androidx.fragment.app.Fragment): kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
