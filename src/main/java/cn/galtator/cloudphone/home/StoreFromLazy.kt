/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call initializes the lazy
 * owner.
 */
package cn.galtator.cloudphone.home

class StoreFromLazy(private val lazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore =
        (this.lazy.value.getViewModelStore())
}
