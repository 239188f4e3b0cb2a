/*
 * Uses creation extras from the optional producer when it returns non-null, otherwise the hosting
 * activity's default extras; requireActivity throws if the fragment is detached.
 */
package cn.galtator.cloudphone.home

class ExtrasWithFallback(
  private val producer: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
  private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
  override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
    this.producer?.invoke()?.let { return it }
    return (this.fragment.requireActivity().getDefaultViewModelCreationExtras())
  }
}
