/*
 * Resolves ViewModel creation extras: a non-null result from the optional producer wins; otherwise
 * the lazy owner is resolved and its default extras are used if it offers them, else empty extras.
 */
package cn.galtator.cloudphone.home

class ExtrasFromLazy(
  private val producer: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
  private val lazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>
): kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
  override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
    this.producer?.invoke()?.let { return it }
    val owner = (this.lazy.value)
    return ((owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.getDefaultViewModelCreationExtras()
        ?: (androidx.lifecycle.viewmodel.CreationExtras.Empty))
  }
}
