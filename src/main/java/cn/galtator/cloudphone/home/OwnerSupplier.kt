/*
 * Returns the producer's result as a ViewModelStoreOwner; the cast throws when that result is null
 * or another type.
 */
package cn.galtator.cloudphone.home

class OwnerSupplier(private val producer: kotlin.jvm.functions.Function0<*>): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = producer.invoke() as androidx.lifecycle.ViewModelStoreOwner
}
