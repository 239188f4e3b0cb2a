/*
 * Returns the lazily resolved owner's default ViewModel factory if it has one, otherwise the
 * fragment's default factory; reading the lazy value initializes the owner on first use.
 */
package cn.galtator.cloudphone.home

class FactoryWithFragmentFallback(
  private val fragment: androidx.fragment.app.Fragment,
  private val lazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>
): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
  override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    val owner = (this.lazy.value)
    return ((owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
        ?: (this.fragment.getDefaultViewModelProviderFactory()))
  }
}
