/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when the owner
 * provides one, else the fragment's own default; the first call initializes the lazy owner.
 */
package cn.galtator.cloudphone.home

class FactoryFromLazyOwner(
  private val fragment: androidx.fragment.app.Fragment,
  private val lazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>
): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
  override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    val owner = (this.lazy.value)
    return ((owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
        ?: (this.fragment.getDefaultViewModelProviderFactory()))
  }
}
